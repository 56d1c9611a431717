/*
 * Turns a captured JPEG into the activity's lastBitmap: it decodes and rotates the image, crops a
 * centred cropSize region and optionally saves both crop and full image. It then scales the crop
 * down to at most 240 px wide, stops the preview, clears the ready flag and notifies
 * captureCallback.
 */
package com.dalvavex.szt.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;

import com.dalvavex.szt.control.Preferences;
import com.dalvavex.szt.util.BitmapUtils;
import com.dalvavex.szt.util.TimestampUtil;

class CameraCropPictureCallback implements Camera.PictureCallback {

	final CameraViewActivity activity;

	CameraCropPictureCallback(CameraViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
			this.activity.lastBitmap = BitmapFactory.decodeByteArray(data, 0,
					data.length);

			/* 方向旋转 */
			Matrix matrix = new Matrix();
			// Portrait-shaped images are rotated 180 degrees only when frontCameraId is 1;
			// landscape ones get 270 in that case and 90 otherwise.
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

			this.activity.lastBitmap = Bitmap.createBitmap(
					this.activity.lastBitmap, 0, 0,
					this.activity.lastBitmap.getWidth(),
					this.activity.lastBitmap.getHeight(), matrix, true);

			/** 裁剪 */
			int cuttingW = this.activity.lastBitmap.getWidth() / 2;
			int cuttingH = this.activity.lastBitmap.getHeight() / 2;

			// Centres cropSize on the rotated bitmap, e.g. width 1080 and crop width 480 gives x =
			// 540 - 240 = 300; a crop larger than the bitmap makes createBitmap throw.
			int topMarginW = cuttingW - this.activity.cropSize.x / 2;
			int thisTopMarginH = cuttingH - this.activity.cropSize.y / 2;

			Log.i("CameraPreview", "拍照矩形：" + topMarginW + ":" + thisTopMarginH
					+ ":" + this.activity.cropSize.x + ":"
					+ this.activity.cropSize.y);
			Bitmap bitmap = Bitmap.createBitmap(this.activity.lastBitmap,
					topMarginW, thisTopMarginH, this.activity.cropSize.x,
					this.activity.cropSize.y);

			if (Preferences.getInstance().isFrameShown()) {
				String picAddr = this.activity.photoCacheDir
						+ TimestampUtil.getTimestamp() + ".jpg";
				Log.i("CameraPreview", "保存的照片路径：" + picAddr);
				BitmapUtils.saveBitmap(bitmap, picAddr);
				picAddr = this.activity.photoCacheDir
						+ TimestampUtil.getTimestamp() + ".jpg";
				Log.i("CameraPreview", "保存的照片路径：" + picAddr);
				BitmapUtils.saveBitmap(this.activity.lastBitmap, picAddr);
			}

			/** 缩放 */
			// 过大的照片，做个缩放处理
			if (bitmap.getWidth() > 240) {
				float scale = 240 / (float) bitmap.getWidth();
				this.activity.lastBitmap = BitmapUtils
						.scaleBitmap(bitmap, scale, scale);
			} else
				this.activity.lastBitmap = bitmap;

			// 释放图片
			if (!bitmap.isRecycled() && bitmap != this.activity.lastBitmap)
				bitmap.recycle();
			this.activity.camera.stopPreview();

			this.activity.setReady(false);

			if (this.activity.captureCallback != null) {
				this.activity.captureCallback.isReady();
			}
	}
}
