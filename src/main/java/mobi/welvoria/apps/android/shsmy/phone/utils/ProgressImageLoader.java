package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class ProgressImageLoader {
	/**
	 * Loads the image on a thread; the progress bar is hidden when it arrives.
	 */
	public static void load(ImageView imageView, ProgressBar progressBar, String url, Context context) {
		new ImageLoadThread(context, url, new ImageProgressHandler(imageView, progressBar)).start();
	}
}
