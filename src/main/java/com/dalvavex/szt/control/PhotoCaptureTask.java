/*
 * Background task that, for each photo the native library reports, turns the raw NV21 frame into a
 * rotated, downscaled JPEG and stores it back in the library at the same index. It then reads the
 * library's data buffer as a hex string and posts it to the calling handler as message what 1,
 * repeating the post until the task is stopped. Native access goes through the InvokeSoLib
 * singleton; when it is absent, no photos are processed.
 */
package com.dalvavex.szt.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalvavex.szt.util.BaseTask;
import com.dalvavex.szt.util.BitmapUtils;
import com.dalvavex.szt.util.ByteUtils;
import com.dalvavex.szt.util.InvokeSoLib;
import com.dalvavex.szt.util.SessionState;
import com.dalvavex.szt.model.DataBuffer;
import com.dalvavex.szt.model.PersonInfo;
import com.dalvavex.szt.model.PhotoBuffer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PhotoCaptureTask extends BaseTask {

	private PersonInfo person = null;
	private Handler handler = null;
	private SessionState session = null;
	private Bitmap bitmap = null;
	private YuvImage yuvImage = null;
	private ByteArrayOutputStream jpegStream;
	private int photoIndex;

	/**
	 * Handler that receives the result message; sendResult posts to it without a null check.
	 */
	public PhotoCaptureTask(Handler callingHandler) {
		handler = callingHandler;
	}

	/**
	 * Fills dataBuffer from the native library and returns its bytes as hex text, or null when the
	 * data is null or any step throws.
	 */
	private String readDataBuffer(DataBuffer dataBuffer) {
		String hexstring = null;
		try {
			if (InvokeSoLib.getInstance() != null) {
				InvokeSoLib.getInstance().getDataBuffer(dataBuffer);
			}
			Log.i("CA2", "总size:" + dataBuffer.data.length);
			if (dataBuffer.data != null) {
				hexstring = ByteUtils.toHexString(dataBuffer.data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hexstring;
	}

	/**
	 * Encodes NV21 to JPEG at quality 100 through YuvImage, decodes it, rotates it by -90 degrees
	 * and, when the decoded height is over 240, scales it by 240 / height. A 640 x 480 frame gives
	 * factor 0.5 and a rotated result of 240 x 320. Returns false on any exception; a null buffer
	 * leaves the slot unchanged and returns true.
	 */
	private boolean capturePhoto(PhotoBuffer bufPhoto, int index) {
		boolean result = true;
		try {
			if (InvokeSoLib.getInstance() != null) {
				InvokeSoLib.getInstance().getPhotoNV21Buffer(index, bufPhoto);
			}
			if (null != bufPhoto.data) {
				Log.i("CA2", "照片size:" + bufPhoto.data.length);
				jpegStream = new ByteArrayOutputStream();
				yuvImage = new YuvImage(bufPhoto.data, ImageFormat.NV21,
						bufPhoto.width, bufPhoto.height, null);
				jpegStream.reset();
				yuvImage.compressToJpeg(new Rect(0, 0, bufPhoto.width,
						bufPhoto.height), 100, jpegStream);
				bitmap = BitmapFactory.decodeByteArray(jpegStream.toByteArray(),
						0, jpegStream.size());
				Matrix matrix = new Matrix();
				matrix.postRotate(-90F);
				if (bitmap.getHeight() > 240F) {
					float percent = 240F / (float) bitmap.getHeight();
					matrix.postScale(percent, percent);
				}
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), matrix, true);
				byte[] temp = BitmapUtils.toJpegBytes(bitmap);
				InvokeSoLib.getInstance().setPhotoJpgBuffer(index, temp);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			try {
				if (jpegStream != null) {
					jpegStream.close();
				}
				yuvImage = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Always returns true, so run calls waitForNext after every post; only resultStr travels, as
	 * obj.
	 */
	private boolean sendResult(boolean result, String resultStr) {
		Message outMsg = new Message();
		outMsg.what = 1;
		outMsg.obj = resultStr;
		handler.sendMessage(outMsg);
		return true;
	}

	@Override
	public void run() {
		PhotoBuffer bufPhoto = null;
		DataBuffer dataBuffer = null;
		String resultStr = null;

		photoIndex = 0;
		int PhotoNums = 0;
		if (null == InvokeSoLib.getInstance()) {
			PhotoNums = 0;
		} else {
			PhotoNums = InvokeSoLib.getInstance().getOFPhotoNum();
		}
		// A failed photo does not stop the loop; every index from 0 to PhotoNums - 1 is tried.
		for (int i = 0; i < PhotoNums; i++) {
			bufPhoto = new PhotoBuffer();
			capturePhoto(bufPhoto, i);
		}
		dataBuffer = new DataBuffer();
		resultStr = readDataBuffer(dataBuffer);
		// keep posting the result until the task is stopped
		while (true != isStopped()) {
			if (sendResult(true, resultStr))
				waitForNext();
		}

	}
}
