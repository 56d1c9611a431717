/*
 * Forwards every message delivered on this handler's thread to the owning AuthActivity's
 * dispatchMessage, after the base Handler processing.
 */
package com.dalvavex.szt.activity;

import android.os.Handler;
import android.os.Message;

class AuthMessageHandler extends Handler {
	final AuthActivity activity;

	AuthMessageHandler(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		this.activity.dispatchMessage(message);
	}
}
