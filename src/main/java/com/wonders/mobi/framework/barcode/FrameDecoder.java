package com.wonders.mobi.framework.barcode;

import android.os.Handler;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes one preview frame (YUV) and tells the handler: what 1 with the text, or what 0 for the next frame.
 */
class FrameDecoder implements Runnable {

	final Handler handler;
	final byte[] data;
	final int width;
	final int height;

	FrameDecoder(Handler handler, byte[] data, int width, int height) {
		this.handler = handler;
		this.data = data;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		try {
			// Treats the first width*height bytes as the luminance plane and decodes the full
			// frame without mirroring it.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			// A fresh reader tries every format it supports and throws when no barcode is found.
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
			// what 1 carries the decoded text to CaptureHandler, which ends the scan.
			handler.obtainMessage(1, result.getText()).sendToTarget();
		} catch (ReaderException e) {
			handler.sendEmptyMessage(0);
		} catch (IllegalArgumentException e) {
			// Bad frame input is handled like an unreadable frame, so the loop keeps going.
			handler.sendEmptyMessage(0);
		}
	}
}
