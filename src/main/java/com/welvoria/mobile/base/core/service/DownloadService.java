/*
 * Downloads one file on a background thread for each run of the service and reports progress by
 * broadcast. onStartCommand takes the url and the optional file name from the intent and starts
 * DownloadRunnable. sendMessage broadcasts each step and stops the service once it reports failure
 * or completion.
 */
package com.welvoria.mobile.base.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.io.InputStream;
import java.net.URLConnection;

/**
 * @类描述:文件下载服务。Intent附带"url"（及可选的"fileName"），下载到INSTALL_DIR，
 * 进度以广播DOWNLOAD_ACTION发出（"progress"/"total"：0开始，-1失败，101完成）
 */
public class DownloadService extends Service {
	public static final String DOWNLOAD_ACTION = "welvoria.download.action";

	/** 存放文件的目录 */
	public static String INSTALL_DIR = Environment.getExternalStorageDirectory() + "/welvoria";

	boolean isRunning = false;
	String downloadUrl;
	String downloadFileName;
	Thread downloadThread;
	URLConnection downloadUrlConnection;
	InputStream downloadInputStream;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// While a thread exists, further start requests are ignored, so one instance handles one
		// download.
		if (intent != null && downloadThread == null) {
			downloadUrl = intent.getStringExtra("url");
			downloadFileName = intent.getStringExtra("fileName");
			isRunning = true;
			downloadThread = new Thread(new DownloadRunnable(this));
			downloadThread.start();
		}
		// Not sticky: if the process is killed, the system does not restart the service to resume
		// the download.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		isRunning = false;
		super.onDestroy();
	}

	/**
	 * 取URL最后一段作为文件名（去掉参数）
	 */
	String getDownloadFileName(String url) {
		String name = url.substring(url.lastIndexOf('/') + 1);
		int q = name.indexOf('?');
		if (q >= 0) {
			name = name.substring(0, q);
		}
		return name.length() > 0 ? name : null;
	}

	/**
	 * 发送进度广播；完成或失败后停止服务
	 */
	void sendMessage(int progress, int total) {
		Intent intent = new Intent(DOWNLOAD_ACTION);
		intent.putExtra("progress", progress);
		intent.putExtra("total", total);
		intent.putExtra("fileName", downloadFileName);
		sendBroadcast(intent);
		if (progress == -1 || progress == 101) {
			isRunning = false;
			stopSelf();
		}
	}
}
