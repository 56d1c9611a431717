/*
 * Starts a background thread that loads one image and passes it to an ImageUpdateHandler. The
 * handler sets the image on the ImageView. The static loadedCount is shared by all calls and
 * counts finished images toward imgCount.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class BatchImageLoader {
	public static int loadedCount = 0;
	public static void loadImageAsync(ImageView imageView, ProgressBar progressBar, HorizontalScrollView imageScrollView, int imgCount, String img, Context context){
		// The handler is created on the calling thread, so this must run on a thread with a
		// Looper, normally the UI thread, where the image is then applied.
		ImageUpdateHandler handler = new ImageUpdateHandler(imageView, imgCount, progressBar, imageScrollView);
		ImageLoadThread loadThd = new ImageLoadThread(context, img, handler);
		loadThd.start();
	}
}
