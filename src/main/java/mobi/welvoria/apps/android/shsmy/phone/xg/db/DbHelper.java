/*
 * Opens the push-notification database at schema version 1; onCreate builds the notification table
 * when the file is first created.
 */
package mobi.welvoria.apps.android.shsmy.phone.xg.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 推送通知数据库，建立notification表。
 */
public class DbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "XGNotification.db";

	private static final int DB_VERSION = 1;

	public DbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is an autoincrement key; every other column, including update_time and isNewMessage,
		// uses a text type.
		db.execSQL("CREATE TABLE notification (id integer primary key autoincrement,msg_id varchar(64),title varchar(128),activity varchar(256),notificationActionType varchar(512),content text,update_time varchar(16),customContent varchar(65535),isNewMessage varchar(16))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
