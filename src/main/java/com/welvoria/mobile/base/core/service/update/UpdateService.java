/*
 * Android service that runs one APK update. onCreate prefixes INSTALL_DIR with the external
 * storage path, builds the starting notification and checks INSTALL_APK_URL. It then starts an
 * HttpThread at minimum priority that posts to a DownloadHandler. The thread, handler and service
 * share state through the static progress, size and file fields and the package-visible
 * notification fields, and the thread stops the service when it ends. Clients that bind get the
 * instance through LocalBinder.
 */
package com.welvoria.mobile.base.core.service.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.File;

/**
 * @类描述:升级应用服务类
 */
public class UpdateService extends Service {

	/** 消息处理状态 */
	public static final int DOWNLOAD_READY = 0x01;
	public static final int DOWNLOAD_RUNNING = 0x02;
	public static final int DOWNLOAD_FINISHED = 0x03;
	public static final int DOWNLOAD_ERROR = 0x04;
	public static final int NOTIFICATION_ID = 0x08;

	private static final String TAG = "UpdateService";

	/** 记录进度条数量 */
	public static int mProgress;

	/** apk大小 */
	public static int mFileSize;

	/** apk(Kb)大小 */
	public static int mFileSizeKb;

	/** 文件名 */
	public static String fileName = "";

	/** 文件 */
	private File file;

	/** 文件下载更新计数 */
	double mInterval = (double) 0;

	/** 通知栏 */
	Notification notification;

	NotificationManager notificationManager;

	/** 正在准备 */
	String tipReady;
	/** 下载中 */
	String tipRunning;
	/** 下载错误 */
	String tipError;
	/** 当前广播的Action */
	public static final String WELVORIA_UPDATE_ACTION = "welvoria.update.action";

	public static String APP_NAME = "";
	/** 安装APK的URL地址 */
	public static String INSTALL_APK_URL = "";

	/** 存放APK的目录 */
	public static String INSTALL_DIR = "/welvoria";

	/** 服务是否正在运行 */
	static boolean serviceRunning = false;

	private DownloadHandler mDownloadHandler;

	Notification.Builder notificationBuilder;

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	private final IBinder mBinder = new LocalBinder();

	/**
	 * A binder that provides the {@link UpdateService} through which other
	 * objects can communicate.
	 */
	public class LocalBinder extends Binder {
		public UpdateService getService() {
			return UpdateService.this;
		}
	};

	private void initialWidgets() {

		// Reads APP_NAME, so ShowUpdateDialogRunnable must set it before the service is created;
		// an empty name leaves only the fixed text.
		tipReady = APP_NAME + " 正在准备下载...";
		tipRunning = APP_NAME + " 已下载：";
		tipError = APP_NAME + " 下载失败，请尝试重新检查更新！";

	}

	@Override
	public void onCreate() {

		// The default "/welvoria" is relative to external storage; each onCreate prepends the
		// storage root to the current value.
		INSTALL_DIR = Environment.getExternalStorageDirectory() + INSTALL_DIR;

		Log.e(TAG, "onCreate");
		// Set before the URL check; HttpThread's finally block is where it becomes false again.
		serviceRunning = true;
		initialWidgets();
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			notificationBuilder = new Notification.Builder(
					getApplicationContext())
					.setAutoCancel(true)
					.setSmallIcon(android.R.drawable.stat_sys_download)
					.setContentTitle(APP_NAME).setContentText(tipReady)
					.setTicker(tipReady)
					.setContentIntent(
							PendingIntent.getActivity(this, 0, new Intent(), 0));
			notification = notificationBuilder.setProgress(100, 0, true)
					.getNotification();

		} else {
			notification = new Notification(
					android.R.drawable.stat_sys_download, tipReady, 3000);
			notification.setLatestEventInfo(getApplicationContext(), APP_NAME,
					tipReady,
					PendingIntent.getActivity(this, 0, new Intent(), 0));
		}
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mDownloadHandler = new DownloadHandler(this);

		// 检查下载地址
		if (INSTALL_APK_URL == null || !(INSTALL_APK_URL.contains("http://") || INSTALL_APK_URL.contains("https://"))
				|| !INSTALL_APK_URL.contains(".apk")) {
			mDownloadHandler.sendEmptyMessage(DOWNLOAD_ERROR);
			stopSelf();
			return; // 请设定下载文件地址！
		}

		HttpThread mThread = new HttpThread(UpdateService.this,
				mDownloadHandler);
		mThread.setPriority(Thread.MIN_PRIORITY); // 设置优先级，不和主线程抢资源
		mThread.start();// 开始线程
	}

	@Override
	public void onDestroy() {
		// Removes whatever notification is still showing under the shared id when the service
		// ends.
		notificationManager.cancel(NOTIFICATION_ID);
		Log.e(TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		Log.e(TAG, "onStart");

	}
}
