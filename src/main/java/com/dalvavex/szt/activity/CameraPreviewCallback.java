/*
 * For each preview frame, logs the interval since the previous one, counts the frame in FrameStats
 * and hands non-null data with the selected preview size to CameraManager.
 */
package com.dalvavex.szt.activity;

import android.hardware.Camera;
import android.util.Log;

import com.dalvavex.szt.control.CameraManager;
import com.dalvavex.szt.util.FrameStats;

class CameraPreviewCallback implements Camera.PreviewCallback {

	final CameraViewActivity activity;

	CameraPreviewCallback(CameraViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Log.d("CameraPreview", "预览间隔"
				+ (System.currentTimeMillis() - this.activity.timestamp));
		// Stored after logging so the next frame measures its interval from this one.
		this.activity.timestamp = System.currentTimeMillis();

		FrameStats.recordFrame();
		if (data != null) {
			if (CameraManager.getInstance() != null)
				CameraManager.getInstance().offerFrame(data,
						this.activity.selectedSize);
		}
	}
}
