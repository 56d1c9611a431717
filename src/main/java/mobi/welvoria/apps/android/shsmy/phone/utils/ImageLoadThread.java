/*
 * Loads a drawable off the UI thread through ImageCacheUtils.loadCachedDrawable and posts it as
 * message.obj to the given handler. The handler's handleMessage then applies it on the handler's
 * own thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class ImageLoadThread extends Thread {
	
	final Context context;
	final String path;
	final Handler handler;
	
	ImageLoadThread(Context context, String path, Handler handler){
		super();
		this.context = context;
		this.path = path;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Drawable imgDrawable = ImageCacheUtils.loadCachedDrawable(
				context, path);
		Message message = new Message();
		message.obj = imgDrawable;
		// sendMessage only queues the message; no view is touched on this background thread.
		handler.sendMessage(message);
	}
}
