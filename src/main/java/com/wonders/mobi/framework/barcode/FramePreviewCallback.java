/*
 * Receives each one-shot preview frame and decodes it on a new thread so the camera callback
 * returns at once, using the current preview size as the frame's dimensions.
 */
package com.wonders.mobi.framework.barcode;

import android.hardware.Camera;

class FramePreviewCallback implements Camera.PreviewCallback {

	final CaptureActivity activity;

	FramePreviewCallback(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		new Thread(new FrameDecoder(activity.handler, data, size.width, size.height)).start();
	}
}
