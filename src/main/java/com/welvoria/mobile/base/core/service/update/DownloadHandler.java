/*
 * Receives the status codes posted by HttpThread and turns each one into an update of the single
 * status-bar notification kept on UpdateService. It then rebroadcasts the code as the "what" extra
 * of a WELVORIA_UPDATE_ACTION intent. READY shows an empty progress bar, and RUNNING shows the
 * bytes received against the size that HttpThread stored in the static fields. FINISHED removes
 * the notification and opens the package installer on UpdateService.fileName, while ERROR replaces
 * it with a warning and deletes the downloaded file. API 11 and later reuse the shared
 * Notification.Builder; older releases build a Notification directly.
 */
package com.welvoria.mobile.base.core.service.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;

class DownloadHandler extends Handler {

	final UpdateService updateService;

	/**
	 * Uses the implicit Handler() constructor, so messages are handled on the looper of the
	 * creating thread, which in UpdateService.onCreate is the service's main thread.
	 */
	DownloadHandler(UpdateService service) {
		this.updateService = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The broadcast at the end is sent only when this check passes; codes with no matching
		// case are still broadcast.
		if (!Thread.currentThread().isInterrupted()) {
			Intent intent = new Intent(UpdateService.WELVORIA_UPDATE_ACTION);
			intent.putExtra("what", msg.what);
			switch (msg.what) {
			// 准备下载
			case UpdateService.DOWNLOAD_READY:
				Log.v("UpdateService", "------DownloadHandler:DOWNLOAD_READY!");
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					updateService.notification = updateService.notificationBuilder
							.setSmallIcon(android.R.drawable.stat_sys_download)
							.setContentText(updateService.tipReady)
							.setProgress(100, 0, false).getNotification();

				} else {
					updateService.notification = new Notification(
							android.R.drawable.stat_sys_download,
							updateService.tipReady, 3000);
					updateService.notification.setLatestEventInfo(
							updateService.getApplicationContext(),
							UpdateService.APP_NAME, updateService.tipReady,
							PendingIntent.getActivity(updateService, 0,
									new Intent(), 0));

				}
				updateService.notificationManager.notify(
						UpdateService.NOTIFICATION_ID, updateService.notification);
				break;
			// 更新进度
			case UpdateService.DOWNLOAD_RUNNING:
				// Integer division already truncates, so floor changes nothing: 5000 bytes gives
				// 4. The bar itself uses raw bytes, with mFileSize as its maximum.
				int progress = (int) Math.floor(UpdateService.mProgress / 1024);
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					updateService.notification = updateService.notificationBuilder
							.setSmallIcon(android.R.drawable.stat_sys_download)
							.setContentText(
									updateService.tipRunning + progress + "/"
											+ UpdateService.mFileSizeKb + " KB")
							.setProgress(UpdateService.mFileSize,
									UpdateService.mProgress, false)
							.getNotification();
				} else {
					updateService.notification = new Notification(
							android.R.drawable.stat_sys_download,
							updateService.tipReady, 3000);
					updateService.notification.setLatestEventInfo(
							updateService.getApplicationContext(),
							UpdateService.APP_NAME,
							updateService.tipRunning + progress + "/"
									+ UpdateService.mFileSizeKb + " KB",
							PendingIntent.getActivity(updateService, 0,
									new Intent(), 0));
				}
				updateService.notificationManager.notify(
						UpdateService.NOTIFICATION_ID, updateService.notification);
				break;
			// 下载完成
			case UpdateService.DOWNLOAD_FINISHED:
				// 隐藏当前下载通知
				Log.v("UpdateService", "------DownloadHandler:DOWNLOAD_FINISHED!");
				updateService.notificationManager.cancel(UpdateService.NOTIFICATION_ID);
				// 开始安装
				Uri uri = Uri.fromFile(new File(UpdateService.fileName));
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				// The activity is started from a Service context, which Android only allows with
				// FLAG_ACTIVITY_NEW_TASK.
				installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				installIntent.setDataAndType(uri,
						"application/vnd.android.package-archive");
				updateService.startActivity(installIntent);
				break;
			// 下载错误
			case UpdateService.DOWNLOAD_ERROR:
				Log.v("UpdateService", "------DownloadHandler:DOWNLOAD_ERROR!");
				updateService.notificationManager.cancel(UpdateService.NOTIFICATION_ID);
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					// The progress bar keeps the last byte count, so the failure notification
					// still shows how far the download got.
					updateService.notification = updateService.notificationBuilder
							.setSmallIcon(android.R.drawable.stat_sys_warning)
							.setContentText(updateService.tipError)
							.setTicker(updateService.tipError)
							.setProgress(UpdateService.mFileSize,
									UpdateService.mProgress, false)
							.getNotification();
				} else {
					updateService.notification = new Notification(
							android.R.drawable.stat_sys_warning,
							updateService.tipError, 3000);
					updateService.notification.setLatestEventInfo(
							updateService.getApplicationContext(),
							UpdateService.APP_NAME, updateService.tipError,
							PendingIntent.getActivity(updateService, 0,
									new Intent(), 0));
				}
				updateService.notificationManager.notify(
						UpdateService.NOTIFICATION_ID, updateService.notification);
				
				try {
					new File(UpdateService.fileName).delete();
				} catch (Exception e) {
				}
				break;
			}
			updateService.sendBroadcast(intent);
		}
	}
}
