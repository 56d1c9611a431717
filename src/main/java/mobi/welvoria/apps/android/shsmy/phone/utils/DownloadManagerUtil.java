/*
 * Starts APK downloads through the system DownloadManager and tracks them in static maps shared
 * across all calls in the process. startDownload first looks for a pending or running download of
 * the same URL. It either reuses that id or enqueues a new request saved under
 * Downloads/SHSMOAPhone/Apk, and records a MediaItem in tasksById. On download-complete, onReceive
 * copies the row's columns into that MediaItem. It then either reports failure and removes the
 * download, or opens the file as a package installer and moves the item into tasksByPackage. On
 * package-added, a matching item is reported, its download is removed, and its entry is dropped.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

public class DownloadManagerUtil extends BroadcastReceiver {
	/**
	 * Filled once, from the first cursor given to buildColumnIndexMap, and reused for every later
	 * cursor, including the one in onReceive. It is only assigned from findCompletedDownloadId, so
	 * it stays null until that method has run.
	 */
	private static Map<String, Integer> columnIndexMap;

	private static String columnId = DownloadManager.COLUMN_ID;
	private static String columnLocalFilename = DownloadManager.COLUMN_LOCAL_FILENAME;
	private static String columnTitle = DownloadManager.COLUMN_TITLE;
	private static String columnDescription = DownloadManager.COLUMN_DESCRIPTION;
	private static String columnUri = DownloadManager.COLUMN_URI;
	private static String columnStatus = DownloadManager.COLUMN_STATUS;
	private static String columnTotalSize = DownloadManager.COLUMN_TOTAL_SIZE_BYTES;
	private static String columnLastModified = DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP;
	/**
	 * This name is a plain literal, not a DownloadManager constant. If a cursor has no such column
	 * it is left out of the index map, and onReceive skips it.
	 */
	private static String columnState = "state";
	private static String columnLocalUri = DownloadManager.COLUMN_LOCAL_URI;

	private static String[] columnNames = {};
	private static List<String> columnNameList = new ArrayList<String>();

	static {
		// columnNameList mirrors this array, and buildColumnIndexMap walks it to find each
		// column's position.
		columnNames = new String[] { columnId, columnLocalFilename, columnTitle,
				columnDescription, columnUri, columnStatus, columnTotalSize,
				columnLastModified, columnState, columnLocalUri };
		for (int i = 0; i < columnNames.length; i++) {
			columnNameList.add(columnNames[i]);
		}
	}

	/**
	 * tasksById holds a task from the time it is recorded until cancelDownloads removes it.
	 * tasksByPackage holds completed tasks keyed by title until a matching package-added broadcast
	 * arrives.
	 */
	private static Map<Long, MediaItem> tasksById = new HashMap<>();
	private static Map<String, MediaItem> tasksByPackage = new HashMap<>();

	/**
	 * 根据DownLoadId取消下载
	 */
	public static int cancelDownloads(Context context, long[] downloadIds) {
		DownloadManager manager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);

		// remove returns how many downloads the system removed, and it also deletes any downloaded
		// file. Local entries are dropped whatever that count is.
		int result = manager.remove(downloadIds);
		for (int i = 0; i < downloadIds.length; i++) {
			final long downloadId = downloadIds[i];
			if (tasksById.containsKey(downloadId)) {
				tasksById.remove(downloadId);
			}
		}

		return result;
	}

	/**
	 * 根据下载的url地址，查找办理DownLoadId
	 */
	public static long findCompletedDownloadId(Context context, String url) {
		DownloadManager manager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		// 只查找等待中或下载中的任务
		DownloadManager.Query query = new DownloadManager.Query();
		// The two status flags are OR-ed, so a row in either state matches. Finished, failed and
		// paused downloads are not returned.
		query.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING);
		Cursor cursor = manager.query(query);
		buildColumnIndexMap(cursor);
		// If the cursor has no uri column, -1 is returned and no row is examined.
		if (columnIndexMap.containsKey(columnUri)) {
			int index = columnIndexMap.get(columnUri);

			long result = -1;
			// The first row whose uri equals url, ignoring case, supplies the id. If no row
			// matches, the result stays -1.
			while (cursor.moveToNext()) {
				String localUrl = cursor.getString(index);
				if (url.equalsIgnoreCase(localUrl)) {
					result = cursor.getLong(columnIndexMap.get(columnId));
					break;
				}
			}
			cursor.close();
			return result;
		} else {
			return -1;
		}
	}

	public static long startDownload(Context context, String url,
			String filePath, String title) {
		// An id above zero means a pending or running download of the same URL already exists, so
		// no second request is enqueued and that id is returned.
		long downloadId = findCompletedDownloadId(context, url);
		// The file name is the text after the last slash. For example, a/b/app.apk gives app.apk,
		// and a URL with no slash gives the whole string because the index becomes -1 + 1 = 0.
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		if (downloadId > 0) {
			SingleToastUtil.makeToast(context, "应用 " + filePath + " 正在下载中了....",
					Toast.LENGTH_LONG).show();
			// An existing entry for this id is kept unchanged, so only untracked running downloads
			// get a new MediaItem.
			if (!tasksById.containsKey(downloadId)) {
				MediaItem task = new MediaItem();

				// MediaItem fields are reused as they stand. url holds filePath, source holds the
				// download URL, and timestamp holds the download id. width starts at 1 and is
				// later overwritten with the DownloadManager status.
				task.setContent(fileName);
				task.setThumbnail("SHSMOAPhone/Apk");
				task.setUrl(filePath);
				task.setSource(url);
				AppLogger.info("app下载url=" + url);
				task.setTimestamp(downloadId);
				task.setWidth(1);
				task.setTitle(title);
				tasksById.put(downloadId, task);
			}
		} else {
			DownloadManager manager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			Uri uri = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(uri);

			AppLogger.info("app下载url=" + url);
			// Both mobile and Wi-Fi networks are allowed for the transfer.
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
					| DownloadManager.Request.NETWORK_WIFI);
			request.setTitle("下载应用安装包");
			request.setDescription(filePath);
			// 设置下载的MIME类型
			request.setMimeType("application/vnd.android.package-archive");
			// The download is hidden from the system Downloads app.
			request.setVisibleInDownloadsUi(false);

			// The file lands at Downloads/SHSMOAPhone/Apk/<fileName> on public external storage,
			// so two URLs ending in the same name share one target path.
			request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS,
					"SHSMOAPhone/Apk/" + fileName);
			// enqueue returns the new download's id, which keys the task in tasksById and is what
			// the completion broadcast carries.
			downloadId = manager.enqueue(request);

			MediaItem task = new MediaItem();

			task.setContent(fileName);
			task.setThumbnail("SHSMOAPhone/Apk");
			task.setUrl(filePath);
			task.setSource(url);
			task.setTimestamp(downloadId);
			task.setWidth(1);
			task.setTitle(title);
			tasksById.put(downloadId, task);
		}

		return downloadId;
	}

	/**
	 * 构建字段及位置映射
	 */
	private static Map<String, Integer> buildColumnIndexMap(Cursor cursor) {
		// The map is built only once, so later cursors are assumed to share the first cursor's
		// column layout. Columns for which getColumnIndex returns -1 are not added.
		if (columnIndexMap == null) {
			columnIndexMap = new HashMap<String, Integer>();

			for (String columnName : columnNameList) {
				int i = cursor.getColumnIndex(columnName);
				if (i >= 0) {
					columnIndexMap.put(columnName, i);
				}
			}
		}

		return columnIndexMap;
	}

	public static MediaItem getTask(long taskId) {
		return tasksById.get(taskId);
	}

	/**
	 * filePath is parsed as a URI and passed to the package installer. FLAG_ACTIVITY_NEW_TASK is
	 * needed because the receiver's context is not an Activity.
	 */
	private static void openApk(Context context, String filePath) {
		Uri path = Uri.parse(filePath);
		Intent localIntent = new Intent(Intent.ACTION_VIEW);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		localIntent.setDataAndType(path, "application/vnd.android.package-archive");
		context.startActivity(localIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();
		if (intentAction.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			// 当ACTION为DownloadManager.ACTION_DOWNLOAD_COMPLETE时，才进行安装，判断下载任务的ID
			long downloadId = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			// An id missing from the intent defaults to 0. Only downloads recorded in tasksById
			// are handled here, and all others are ignored.
			MediaItem task = getTask(downloadId);
			if (task != null) {
				// 获取到Download对应的DownloadManager.Query担象，来进行查询, 就是下面的cursor游标了
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(downloadId);

				DownloadManager dManager = (DownloadManager) context
						.getSystemService(Context.DOWNLOAD_SERVICE);
				Cursor cursor = dManager.query(query);
				// Only the first row is read, and the query filters by a single id.
				if (cursor.moveToNext()) {
					// Each column is copied only if its index was recorded when the map was built.
					if (columnIndexMap.containsKey(columnStatus)
							&& columnIndexMap.get(columnStatus) != null) {
						task.setWidth(cursor.getInt(columnIndexMap.get(columnStatus)));
					}

					if (columnIndexMap.containsKey(columnLocalFilename)
							&& columnIndexMap.get(columnLocalFilename) != null) {
						task.setDescription(cursor.getString(columnIndexMap.get(columnLocalFilename)));
					}

					if (columnIndexMap.containsKey(columnTotalSize)
							&& columnIndexMap.get(columnTotalSize) != null) {
						task.setStartTime(cursor.getLong(columnIndexMap.get(columnTotalSize)));
					}

					if (columnIndexMap.containsKey(columnLastModified)
							&& columnIndexMap.get(columnLastModified) != null) {
						task.setEndTime(cursor.getLong(columnIndexMap.get(columnLastModified)));
					}

					if (columnIndexMap.containsKey(columnState)
							&& columnIndexMap.get(columnState) != null) {
						task.setHeight(cursor.getInt(columnIndexMap.get(columnState)));
					}

					if (columnIndexMap.containsKey(columnLocalUri)
							&& columnIndexMap.get(columnLocalUri) != null) {
						task.setCategory(cursor.getString(columnIndexMap.get(columnLocalUri)));
					}

					// 16 is DownloadManager.STATUS_FAILED. For example, a failed transfer sets
					// width to 16 and shows the failure toast, without removing the download.
					if (task.getWidth() == 16) {
						SingleToastUtil.makeToast(context,
								"应用 " + task.getUrl()
										+ " 下载失败，请确认网络和下载的url地址....",
								Toast.LENGTH_LONG).show();

					} else if (task.getCategory() != null) {
						SingleToastUtil.makeToast(context, "应用 " + task.getUrl()
								+ " 下载完成了....", Toast.LENGTH_LONG).show();
						// The task is keyed by title. A later package-added lookup by package name
						// finds it only when the title equals that package name.
						tasksByPackage.put(task.getTitle(), task);

						openApk(context, task.getCategory());
					} else if (task.getDescription() != null) {
						SingleToastUtil.makeToast(context, "应用 " + task.getUrl()
								+ " 下载完成了....", Toast.LENGTH_LONG).show();
						tasksByPackage.put(task.getTitle(), task);

						openApk(context, task.getDescription());
					} else {
						SingleToastUtil.makeToast(context, "应用 " + task.getUrl()
								+ " 下载失败，请确认网络和下载的url地址", Toast.LENGTH_LONG).show();
						// cancelDownloads deletes the system download and drops the tasksById
						// entry for this id.
						cancelDownloads(context, new long[] { task.getTimestamp() });
					}
				}
				cursor.close();
			}
		} else if (!intentAction.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)
				&& intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
			// 去掉 "package:" 前缀
			final String packageName = intent.getDataString().substring(8);
			// packageName is the data string after its first 8 characters. For example,
			// package:a.b.c gives a.b.c.
			MediaItem task = tasksByPackage.get(packageName);
			if (task != null) {
				SingleToastUtil.makeToast(context, "安装了: " + task.getUrl() + " 程序",
						Toast.LENGTH_LONG).show();
				// Once the package is installed, the download and its file are removed and the
				// task leaves both maps.
				cancelDownloads(context, new long[] { task.getTimestamp() });
				tasksByPackage.remove(packageName);
			}
		}
	}

}
