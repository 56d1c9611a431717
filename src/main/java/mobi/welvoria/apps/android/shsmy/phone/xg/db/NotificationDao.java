/*
 * Reads and writes a SQLite table named notification through DbHelper, with a lazily created
 * shared instance. getScrollData2 reads pages of rows, newest update_time first, into PushMessage
 * objects. Before reading, it checks for an isNewMessage column; when the column is missing, it
 * rebuilds the table through a temporary notification2 copy that adds it. insert, update and
 * deleteById write single rows keyed by the autoincrement id, and hasNewMessage scans every row
 * for an unread status.
 */
package mobi.welvoria.apps.android.shsmy.phone.xg.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.xg.model.PushMessage;

public class NotificationDao {
	private DbHelper helper;
	/**
	 * Created by getInstance; hasNewMessage replaces it with a fresh object.
	 */
	private static NotificationDao instance;

	public NotificationDao(Context context) {
		helper = new DbHelper(context);
	}

	/**
	 * Synchronized so concurrent first calls create one instance; the Context passed on later
	 * calls is ignored.
	 */
	public static synchronized NotificationDao getInstance(Context c) {
		if (instance == null) {
			instance = new NotificationDao(c);
		}

		return instance;
	}

	/**
	 * Runs a LIMIT 0 query so only the column names come back, then looks the column up in the
	 * cursor; any exception is logged and yields false.
	 */
	private boolean checkColumnExists(SQLiteDatabase db, String tableName,
			String columnName) {
		boolean result = false;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0",
					null);
			if (cursor != null) {
				AppLogger.log("cursor!=null");
			} else {
				AppLogger.log("cursor==null");
			}
			result = cursor != null && cursor.getColumnIndex(columnName) != -1;
		} catch (Exception e) {
			AppLogger.log("checkColumnExists1..." + e.getMessage());
		} finally {
			// Closed in finally so the cursor is released even when the query or getColumnIndex
			// throws.
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}

		if (result) {
			AppLogger.log("存在：" + columnName);
		} else {
			AppLogger.log("不存在：" + columnName);
		}
		return result;
	}

	/**
	 * Counts sqlite_master entries of type table with the trimmed name; a null name, a zero count
	 * or any exception yields false.
	 */
	public boolean tableExists(SQLiteDatabase db, String tableName) {
		boolean result = false;
		if (tableName == null) {
			return false;
		}

		try {
			String tableSqlString = "select count(*) as c from sqlite_master where type ='table' and name =?";
			Cursor cursor = db.rawQuery(tableSqlString, new String[]{tableName.trim()});
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
			cursor.close();
		} catch (Exception e) {
		}

		if (result) {
			AppLogger.log(tableName +"已存在");
		} else {
			AppLogger.log(tableName +"不存在");
		}

		return result;
	}

	/**
	 * Reads the single count(*) row; the cursor is closed even if reading fails.
	 */
	public int getCount() {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select count(*) from notification", null);
		try {
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	public List<PushMessage> getScrollData2(int pageindex, int pagesize,
			String msg_id) {
		// Pages start at 1: pageindex 3 with pagesize 10 gives startIndex 20, so the limit is
		// "20,10" and rows 21 to 30 are returned.
		String startIndex = String.valueOf((pageindex - 1) * pagesize);
		// Writable because the table may be rebuilt below.
		SQLiteDatabase db = helper.getWritableDatabase();

		checkColumnExists(db, "notification", "id");
		// The rebuild runs only while isNewMessage is missing, so on later calls this stays a
		// single check.
		if (checkColumnExists(db, "notification", "isNewMessage"))
		{
			AppLogger.log("notification 已存在 isNewMessage");
		} else
		{
			// A leftover notification2 is dropped first because CREATE TABLE notification2 would
			// fail if it already existed.
			if (tableExists(db, "notification2")) {
				db.execSQL("DROP TABLE notification2");
			}
			if (tableExists(db, "notification2")) { // 确保删除了
				AppLogger.log("notification2 删除失败");
			} else // 要先备份，修改结构，重建
			{
				if (tableExists(db, "notification"))
				{
					final String tokenQ = "CREATE TABLE notification2 (id integer primary key autoincrement,msg_id varchar(64),title varchar(128),activity varchar(256),notificationActionType varchar(512),content text,update_time varchar(16),customContent varchar(65535),isNewMessage varchar(16));";
					db.execSQL(tokenQ);
					// isNewMessage is not in the column list, so every copied row gets NULL there,
					// which hasNewMessage counts as new.
					db.execSQL("INSERT INTO notification2 (id,msg_id,title,content,activity,notificationActionType,update_time,customContent) SELECT id,msg_id,title,content,activity,notificationActionType,update_time,customContent FROM notification;");
					db.execSQL("DROP TABLE notification;");
					if (tableExists(db, "notification"))  // 确保删除了
					{
						AppLogger.log("notification 删除失败");
					} else
					{
						AppLogger.log("notification 删除成功");
						final String tokenQ2 = "CREATE TABLE notification (id integer primary key autoincrement,msg_id varchar(64),title varchar(128),activity varchar(256),notificationActionType varchar(512),content text,update_time varchar(16),customContent varchar(65535),isNewMessage varchar(16));";
						db.execSQL(tokenQ2);
						// Copying the id column back keeps existing ids, so they stay valid for
						// update and deleteById.
						db.execSQL("INSERT INTO notification (id,msg_id,title,content,activity,notificationActionType,update_time,customContent,isNewMessage) SELECT id,msg_id,title,content,activity,notificationActionType,update_time,customContent,isNewMessage FROM notification2;");
						db.execSQL("DROP TABLE notification2");
						checkColumnExists(db, "notification", "isNewMessage");
						if (tableExists(db, "notification")) {
							AppLogger.log("final:notification 创建成功");
						} else {
							AppLogger.log("final:notification 创建失败");
						}
						if (tableExists(db, "notification2")) {
							AppLogger.log("final:notification2 删除失败");
						} else {
							AppLogger.log("final:notification2 删除成功");
						}
					}
				}
			}
		}

		Cursor cursor = null;
		try {
			// A non-empty msg_id becomes a prefix match: "12" turns into the pattern "12%" and
			// matches any msg_id starting with 12.
			if (msg_id != null && !"".equals(msg_id))
			{
				cursor = db
						.query("notification",
								new String[]{"id,msg_id,title,content,activity,notificationActionType,update_time,customContent,isNewMessage"},
								"msg_id like ?", new String[]{msg_id + "%"},
								null, null, "update_time DESC", startIndex
										+ "," + pagesize);
			} else {
				cursor = db
						.query("notification",
								new String[]{"id,msg_id,title,content,activity,notificationActionType,update_time,customContent,isNewMessage"},
								null, null, null, null, "update_time DESC",
								startIndex + "," + pagesize);
			}

			List<PushMessage> Messages = new ArrayList<PushMessage>();
			// Each column is looked up by name, so its position in the list does not matter;
			// msg_id is read as a long.
			while (cursor.moveToNext()) {
				PushMessage entity = new PushMessage(
						cursor.getInt(cursor.getColumnIndex("id")),
						cursor.getLong(cursor.getColumnIndex("msg_id")),
						cursor.getString(cursor.getColumnIndex("title")),
						cursor.getString(cursor.getColumnIndex("content")),
						cursor.getString(cursor.getColumnIndex("activity")),
						cursor.getInt(cursor
								.getColumnIndex("notificationActionType")),
						cursor.getString(cursor.getColumnIndex("update_time")),
						cursor.getString(cursor.getColumnIndex("customContent")),
						cursor.getString(cursor.getColumnIndex("isNewMessage")));
				Messages.add(entity);
			}

			return Messages;
		} finally {
			// cursor is still null here when query threw, so the log line runs before the
			// exception propagates.
			if (null != cursor) {
				cursor.close();
			} else {
				AppLogger.log("NotificationService->getScrollData()->cursor==null");
			}

		}

	}

	/**
	 * Deletes by the autoincrement id, not by msg_id; a null MessageId throws on toString.
	 */
	public void deleteById(Integer MessageId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("notification", "id=?",
				new String[]{MessageId.toString()});
	}

	/**
	 * id is left out so SQLite assigns the next autoincrement value; the status is stored in
	 * isNewMessage.
	 */
	public void insert(PushMessage entity) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("msg_id", entity.getMsgId());
		values.put("title", entity.getTitle());
		values.put("content", entity.getContent());
		values.put("activity", entity.getActivityName());
		values.put("notificationActionType", entity.getNotificationActionType());
		values.put("update_time", entity.getTime());
		values.put("customContent", entity.getCustomContent());
		values.put("isNewMessage", entity.getStatus());

		db.insert("notification", null, values);
	}

	public void update(PushMessage entity) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("msg_id", entity.getMsgId());
		values.put("title", entity.getTitle());
		values.put("content", entity.getContent());
		values.put("activity", entity.getActivityName());
		values.put("notificationActionType", entity.getNotificationActionType());
		values.put("update_time", entity.getTime());
		values.put("customContent", entity.getCustomContent());
		values.put("isNewMessage", entity.getStatus());

		// Every listed column is overwritten from entity, and the row is matched on id using
		// getCode().
		db.update("notification", values, "id=?",
				new String[]{entity.getCode().toString()});
	}

	/**
	 * Loads every row as one page sized by getCount, and getScrollData2 adds isNewMessage first if
	 * it is missing. A row counts as new when its status is null or exactly "true". With an empty
	 * table the page size is 0, so no rows load and the result is false.
	 */
	public boolean hasNewMessage(Context c) {
		SQLiteDatabase db = helper.getReadableDatabase();
		boolean rt = false;
		NotificationDao service = NotificationDao.getInstance(c);
		int count = service.getCount();
		List<PushMessage> Messages = service.getScrollData2(1, count, null);
		instance = new NotificationDao(c);
		if (checkColumnExists(db, "notification", "isNewMessage")) {
			for (int i = 0; i < Messages.size(); i++) {
				String isNewMessage = Messages.get(i).getStatus();
				if (null == isNewMessage || isNewMessage.equals("true")) {
					rt = true;
					break;
				}
			}
		} else {
			rt = false;
		}
		return rt;

	}

}
