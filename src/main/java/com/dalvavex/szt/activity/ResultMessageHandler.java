/*
 * Treats any incoming message as the final result: finishes the activity with its text, stops the
 * capture task and dismisses the loading dialog.
 */
package com.dalvavex.szt.activity;

import android.os.Handler;
import android.os.Message;

class ResultMessageHandler extends Handler {
	final ResultActivity activity;

	ResultMessageHandler(ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		/**
		 * 结果返回处理
		 */
		this.activity.finishWithResult(message.what, String.valueOf(message.obj));
		this.activity.stopRecognition();
		if (this.activity.loadingDialog != null) {
			this.activity.loadingDialog.dismiss();
		}
	}
}
