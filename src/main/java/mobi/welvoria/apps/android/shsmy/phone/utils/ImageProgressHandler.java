/*
 * Puts a loaded Drawable, sent as Message.obj, on the ImageView and hides the progress bar; a null
 * obj keeps the current image but still hides the bar.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

final class ImageProgressHandler extends Handler {

	final ImageView imageView;
	final ProgressBar progressBar;

	ImageProgressHandler(ImageView imageView, ProgressBar progressBar) {
		// The main looper means views are touched on the UI thread.
		super(Looper.getMainLooper());
		this.imageView = imageView;
		this.progressBar = progressBar;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.obj != null) {
			imageView.setImageDrawable((Drawable) msg.obj);
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
