/*
 * Routes every message received on this handler's thread to CameraViewActivity's static
 * dispatchControlMessage, together with the owning activity.
 */
package com.dalvavex.szt.activity;

import android.os.Handler;
import android.os.Message;

class CameraMessageHandler extends Handler {

	final CameraViewActivity activity;

	CameraMessageHandler(CameraViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		CameraViewActivity.dispatchControlMessage(this.activity, message);
	}
}
