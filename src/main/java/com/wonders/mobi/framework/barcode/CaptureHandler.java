/*
 * Created on the UI thread in onCreate, so decoder results reach the activity there: what 1
 * finishes with the text, and anything else asks for another frame.
 */
package com.wonders.mobi.framework.barcode;

import android.os.Handler;
import android.os.Message;

class CaptureHandler extends Handler {

	final CaptureActivity activity;

	CaptureHandler(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.handleResult((String) msg.obj);
		} else {
			activity.requestFrame();
		}
	}
}
