/*
 * Handler that wraps the Bitmap carried in a message's obj in a BitmapDrawable and shows it in an
 * ImageView. It runs on the looper it was given, which is the message shape BitmapLoadThread
 * sends.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

final class ImageDrawableHandler extends Handler {

	final Context context;
	final ImageView imageView;

	ImageDrawableHandler(Looper looper, Context context, ImageView imageView) {
		super(looper);
		this.context = context;
		this.imageView = imageView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bitmap bitmap = (Bitmap) msg.obj;
		// Passing the context's resources lets the drawable take the display density, so the
		// bitmap is scaled for the screen.
		BitmapDrawable bmpDraw = new BitmapDrawable(context.getResources(),
				bitmap);
		imageView.setImageDrawable(bmpDraw);
	}

}
