/*
 * Handles a captured picture only when the camera's picture format is JPEG: decodes and rotates it
 * into the activity's lastBitmap, clears the ready flag, stops the preview and notifies
 * captureCallback.
 */
package com.dalvavex.szt.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;

class CameraPictureCallback implements Camera.PictureCallback {

	final CameraViewActivity activity;

	CameraPictureCallback(CameraViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// For any other format nothing happens, so lastBitmap keeps its previous value and
		// captureCallback is not notified.
		if (camera.getParameters().getPictureFormat() == ImageFormat.JPEG) {
			this.activity.lastBitmap = BitmapFactory.decodeByteArray(data, 0,
					data.length);

			/* 方向旋转 */
			Matrix matrix = new Matrix();
			if (this.activity.lastBitmap.getWidth() <= this.activity.lastBitmap
					.getHeight()) {
				if (this.activity.frontCameraId == 1) {
					matrix.postRotate(180);
				}
			} else {
				if (this.activity.frontCameraId == 1) {
					matrix.postRotate(270);
				} else {
					matrix.postRotate(90);
				}
			}

			// Same orientation rule as the cropping callback; here the whole rotated image is the
			// final result.
			this.activity.lastBitmap = Bitmap.createBitmap(
					this.activity.lastBitmap, 0, 0,
					this.activity.lastBitmap.getWidth(),
					this.activity.lastBitmap.getHeight(), matrix, true);

			this.activity.setReady(false);
			this.activity.camera.stopPreview();
			Log.i("CameraPreview", "拍照完");
			if (this.activity.captureCallback != null) {
				this.activity.captureCallback.isReady();
			}
		}
	}
}
