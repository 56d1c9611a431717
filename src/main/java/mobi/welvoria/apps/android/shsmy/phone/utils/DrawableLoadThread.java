/*
 * Worker thread that loads a Drawable for url through ImageCacheUtils.loadCachedDrawable. It sends
 * the Drawable in a message's obj to the given handler, which is the shape BackgroundSetHandler
 * reads.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class DrawableLoadThread extends Thread {

	final Context context;
	final String url;
	final Handler handler;

	DrawableLoadThread(Context context, String url, Handler handler) {
		super();
		this.context = context;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		// The load runs on this worker thread, and whatever loadCachedDrawable returns, including
		// null, is sent unchanged.
		Drawable d = ImageCacheUtils.loadCachedDrawable(this.context, this.url);
		Message msg = new Message();
		msg.obj = d;
		handler.sendMessage(msg);
	}

}
