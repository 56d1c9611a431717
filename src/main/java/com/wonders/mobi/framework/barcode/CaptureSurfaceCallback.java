/*
 * Ties the camera to the preview surface: the camera opens when the surface is created and is
 * released when it is destroyed; size changes are ignored.
 */
package com.wonders.mobi.framework.barcode;

import android.view.SurfaceHolder;

class CaptureSurfaceCallback implements SurfaceHolder.Callback {

	final CaptureActivity activity;

	CaptureSurfaceCallback(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		activity.openCamera(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		activity.closeCamera();
	}
}
