/*
 * Runs a decode loop tied to the preview surface. Once the surface exists, the camera opens and
 * asks for one preview frame. FramePreviewCallback hands that frame to FrameDecoder on a new
 * thread, and CaptureHandler either finishes with the text or requests the next frame. Only one
 * frame is in flight at a time, and pausing or losing the surface releases the camera.
 */
package com.wonders.mobi.framework.barcode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

/**
 * Barcode scanner: shows the camera preview and decodes frames with ZXing until one reads.
 * Answers RESULT_OK with the text under the extra "SCAN_RESULT", or RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

	Camera camera;
	CaptureHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SurfaceView preview = new SurfaceView(this);
		setContentView(preview);
		handler = new CaptureHandler(this);
		preview.getHolder().addCallback(new CaptureSurfaceCallback(this));
		// Set first so that leaving early, by Back or after a camera error, reports
		// RESULT_CANCELED.
		setResult(RESULT_CANCELED);
	}

	final void openCamera(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			if (camera == null) {
				throw new RuntimeException("no camera");
			}
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			requestFrame();
		} catch (Exception e) {
			closeCamera();
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	final void requestFrame() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(new FramePreviewCallback(this));
		}
	}

	final void closeCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			// Clearing the field makes requestFrame and any later closeCamera call do nothing.
			camera = null;
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		super.onPause();
	}

	protected void handleResult(String text) {
		Intent intent = new Intent();
		intent.putExtra("SCAN_RESULT", text);
		setResult(RESULT_OK, intent);
		finish();
	}
}
