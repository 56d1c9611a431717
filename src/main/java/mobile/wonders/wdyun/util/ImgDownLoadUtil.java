/*
 * Shows an optional placeholder picture in an ImageView at once, then replaces it with a picture
 * fetched over HTTP on a new background thread. setBigIcon does the quick part on the caller's
 * thread and hands the view, address and activity to an IconDownload task. The task downloads and
 * decodes the picture, then sets it through activity.runOnUiThread, because views may only be
 * changed on the UI thread.
 */
package mobile.wonders.wdyun.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a picture from the network into an ImageView on a worker thread.
 */
public class ImgDownLoadUtil {
	/**
	 * Shows defaultBitmap (if any) at once, then the downloaded picture when it arrives.
	 */
	public static void setBigIcon(ImageView view, Bitmap defaultBitmap, String url, Activity activity) {
		if (defaultBitmap != null) {
			view.setImageBitmap(defaultBitmap);
		}
		// With no address there is nothing to fetch, so the placeholder from the step above, if
		// any, stays.
		if (url == null || url.length() == 0) {
			return;
		}
		// Each call starts its own thread.
		new Thread(new IconDownload(view, url, activity)).start();
	}

	static class IconDownload implements Runnable {
		private final ImageView view;
		private final String url;
		private final Activity activity;

		IconDownload(ImageView view, String url, Activity activity) {
			this.view = view;
			this.url = url;
			this.activity = activity;
		}

		@Override
		public void run() {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				// Connecting and reading each time out after 10000 ms.
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				InputStream in = conn.getInputStream();
				final Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				conn.disconnect();
				// decodeStream gives null for data that is not a picture, and then the view keeps
				// what it shows.
				if (bitmap != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(bitmap);
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
