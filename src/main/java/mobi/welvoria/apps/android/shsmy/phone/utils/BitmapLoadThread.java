/*
 * Worker thread that decodes the image at url, sampled for a 256 by 256 target. It sends the
 * resulting Bitmap in a message's obj to the given handler, which is the shape
 * ImageDrawableHandler reads.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class BitmapLoadThread extends Thread {

	final String url;
	final Handler handler;

	BitmapLoadThread(String url, Handler handler) {
		super();
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		Bitmap b = ImageCacheUtils.decodeSampledBitmap(url, 256, 256);
		Message msg = new Message();
		msg.obj = b;
		handler.sendMessage(msg);
	}

}
