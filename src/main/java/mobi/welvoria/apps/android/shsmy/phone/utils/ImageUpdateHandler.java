/*
 * On its Looper thread, sets each delivered drawable on its ImageView and counts completions in
 * the static BatchImageLoader.loadedCount. When the count reaches expectedCount, it shows the
 * scroll view, hides the progress bar and resets the counter for the next batch.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;

final class ImageUpdateHandler extends Handler {
	
	final ImageView imageView;
	final int expectedCount;
	final ProgressBar progressBar;
	final HorizontalScrollView scrollView;
	
	ImageUpdateHandler(ImageView imageView, int expectedCount, ProgressBar progressBar, HorizontalScrollView scrollView){
		super();
		this.imageView = imageView;
		this.expectedCount = expectedCount;
		this.progressBar = progressBar;
		this.scrollView = scrollView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		imageView.setImageDrawable((Drawable)msg.obj);
		BatchImageLoader.loadedCount++;
		// With expectedCount 3, the third message switches the views. The counter is shared by all
		// handlers, so batches that overlap are counted together.
		if(BatchImageLoader.loadedCount == expectedCount){
			// Both views must be present to switch visibility; if either is null, only the counter
			// is reset.
			if (progressBar != null && scrollView != null) {
				scrollView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}
			BatchImageLoader.loadedCount = 0;
		}
	}
}
