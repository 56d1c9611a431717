/*
 * Listens for the status of the update download. It warns with a toast when the download failed
 * and unregisters itself from the activity once the download ends either way.
 */
package com.welvoria.mobile.base.core.service.update;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * @类描述:接收UpdateService的下载状态广播
 */
class UpdateBroadcastRecevier extends BroadcastReceiver {
	final Activity activity;

	UpdateBroadcastRecevier(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without "what" reads as 0.
		int what = intent.getIntExtra("what", 0);
		if (what == UpdateService.DOWNLOAD_ERROR) {
			Toast.makeText(activity, UpdateService.APP_NAME + " 下载失败，请尝试重新检查更新！",
					Toast.LENGTH_SHORT).show();
		}
		// 下载结束（完成或出错）后注销广播
		if (what == UpdateService.DOWNLOAD_FINISHED || what == UpdateService.DOWNLOAD_ERROR) {
			// Unregistering a receiver that is not registered throws, and that exception is
			// swallowed here.
			try {
				activity.unregisterReceiver(this);
			} catch (Exception e) {
			}
		}
	}
}
