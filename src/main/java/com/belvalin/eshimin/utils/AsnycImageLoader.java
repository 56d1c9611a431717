package com.belvalin.eshimin.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads channel and tile icons off the UI thread. A loaded icon is kept (soft) per address; the
 * callback runs on the thread that asked (which must have a looper, the UI thread in practice).
 */
public class AsnycImageLoader {
	private final HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable);
	}

	/**
	 * A cached icon is handed to the callback at once (and returned), else it is loaded and handed
	 * over later.
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback) {
		if (imageUrl == null || imageUrl.length() == 0) {
			return null;
		}
		synchronized (imageCache) {
			SoftReference<Drawable> ref = imageCache.get(imageUrl);
			Drawable cached = ref == null ? null : ref.get();
			if (cached != null) {
				callback.imageLoaded(cached);
				return cached;
			}
		}
		new ImageLoadThread(imageUrl, new ImageLoadedHandler(callback)).start();
		return null;
	}

	static class ImageLoadedHandler extends Handler {
		private final ImageCallback callback;

		ImageLoadedHandler(ImageCallback callback) {
			this.callback = callback;
		}

		@Override
		public void handleMessage(Message msg) {
			callback.imageLoaded((Drawable) msg.obj);
		}
	}

	class ImageLoadThread extends Thread {
		private final String imageUrl;
		private final Handler handler;

		ImageLoadThread(String imageUrl, Handler handler) {
			this.imageUrl = imageUrl;
			this.handler = handler;
		}

		@Override
		public void run() {
			Drawable drawable = null;
			try {
				InputStream in = new URL(imageUrl).openStream();
				drawable = Drawable.createFromStream(in, "src");
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (drawable != null) {
				synchronized (imageCache) {
					imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				}
			}
			handler.sendMessage(handler.obtainMessage(0, drawable));
		}
	}
}
