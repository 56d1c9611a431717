/*
 * Portrait, screen-on activity that shows a loading dialog and starts a PhotoCaptureTask bound to
 * its handler. When the task posts a result, the handler stores it in AuthResultHolder, wakes a
 * thread waiting on FaceAuthClient.lock and finishes the activity. It then stops the task and
 * dismisses the dialog. ActivityHelper gets key events first and is told of foreground changes.
 */
package com.dalvavex.szt.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.WindowManager;

import com.dalvavex.szt.control.PhotoCaptureTask;
import com.dalvavex.szt.util.ActivityHelper;
import com.dalvavex.szt.util.LoadingDialog;
import com.alderel.um.dao.AuthResultHolder;
import com.alderel.um.dao.FaceAuthClient;
import com.alderel.um.dao.ResourceUtils;

public class ResultActivity extends Activity {
	private Bitmap bitmap = null;
	private YuvImage yuvImage = null;
	LoadingDialog loadingDialog = null;
	private String resultText="";
	private PhotoCaptureTask authTask=null;

	/**
	 * handler处理认证后不同结果的
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ResultMessageHandler(this);
	
	/**
	 * Notifying inside the synchronized block is required by Object.notify; it wakes at most one
	 * thread waiting on the lock, and exceptions are swallowed.
	 */
	private void notifyAndFinish() {
		// 认证处理完成，唤醒等待结果的线程
		synchronized (FaceAuthClient.lock) {
			try {
				FaceAuthClient.lock.notify();
			} catch (Exception e) {

			}
		}
		finish();
	}

	/**
	 * 以特定的结果关闭本Activity
	 * 
	 * @param resultCode
	 * @param resultValue
	 */
	final void finishWithResult(int resultCode, String resultValue) {
		// Must run before notifyAndFinish so the result is stored before the waiting thread wakes
		// and reads it.
		AuthResultHolder.setAuthResult(resultValue);
		this.notifyAndFinish();
	}
	
	private void showLoading() {
		loadingDialog = new LoadingDialog(ResultActivity.this, false);
		loadingDialog.setMessage(ResourceUtils.getResourceId(this, "string", "label_loading_txt1"));
		loadingDialog.show();
	}
	
	private void startRecognition() {
		// The guard keeps at most one task per activity; stopRecognition clears the field so a
		// later call could start a fresh one.
		if (authTask == null) {
			authTask = new PhotoCaptureTask(handler);
			authTask.start();
		}
	}

	final void stopRecognition() {
		if (authTask != null) {
			authTask.stop();
			authTask = null;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// ActivityHelper gets the first chance at the event; returning true consumes it and skips
		// default handling.
		if (ActivityHelper.dispatchKeyEvent(this, event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getResourceId(this, "layout", "activity_auth_result"));
		// 设置为屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		showLoading();
		startRecognition();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (ActivityHelper.handleKeyDown(this, keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityHelper.setActivityForeground(this, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forces portrait on every resume, skipping the call when portrait is already requested.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		ActivityHelper.setActivityForeground(this, true);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
