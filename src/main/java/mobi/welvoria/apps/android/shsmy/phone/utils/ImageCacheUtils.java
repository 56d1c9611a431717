package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

/**
 * Loads images from the network through a file cache in {sd}/{AppConfig.sdAppRoot}. A cached
 * image is named after the last path segment of its url. Local file paths are read directly.
 */
public class ImageCacheUtils {

	public static String getSdCardPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	private static String getCacheDir() {
		return getSdCardPath() + File.separator + AppConfig.sdAppRoot;
	}

	/**
	 * Writes the stream to dir/filename (creating dir) and closes it.
	 */
	public static File saveStreamToFile(String dir, String filename, InputStream in)
			throws IOException {
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		File file = new File(folder, filename);
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
		} catch (IOException e) {
			in.close();
			throw e;
		}
		try {
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} finally {
			out.close();
			in.close();
		}
		return file;
	}

	/**
	 * The local file for url: the path itself for a local image, otherwise the cache file,
	 * downloaded first when missing. Null when it cannot be had. Call off the UI thread.
	 */
	private static File getImageFile(String url) {
		if (url == null || url.trim().length() == 0) {
			return null;
		}
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			File local = new File(url.startsWith("file://") ? url.substring(7) : url);
			return local.exists() ? local : null;
		}
		String filename = url.substring(url.lastIndexOf("/") + 1);
		int q = filename.indexOf('?');
		if (q >= 0) {
			filename = filename.substring(0, q);
		}
		if (filename.length() == 0) {
			filename = String.valueOf(url.hashCode());
		}
		File file = new File(getCacheDir(), filename);
		if (file.exists() && file.length() > 0) {
			return file;
		}
		String tmpName = filename + "." + Thread.currentThread().getId() + ".tmp";
		try {
			File tmp = saveStreamToFile(getCacheDir(), tmpName, new URL(url).openStream());
			if (!tmp.renameTo(file)) {
				tmp.delete();
				return file.exists() && file.length() > 0 ? file : null;
			}
			return file;
		} catch (Exception e) {
			AppLogger.log("image load failed: " + url + " " + e);
			new File(getCacheDir(), tmpName).delete();
			return null;
		}
	}

	/**
	 * The image at url as a Drawable, from the cache or the network; null on failure.
	 */
	public static Drawable loadCachedDrawable(Context context, String url) {
		File file = getImageFile(url);
		if (file == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		if (bitmap == null) {
			return null;
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * The image at url scaled down by a power of two to about reqWidth x reqHeight.
	 */
	public static Bitmap decodeSampledBitmap(String url, int reqWidth, int reqHeight) {
		File file = getImageFile(url);
		if (file == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= reqWidth
				&& options.outHeight / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/**
	 * Loads the image on a thread and sets it on imageView on the main thread.
	 */
	public static void loadImageAsync(Context context, ImageView imageView, String url) {
		if (imageView == null || url == null || url.trim().length() == 0) {
			return;
		}
		new BitmapLoadThread(url, new ImageDrawableHandler(Looper.getMainLooper(), context,
				imageView)).start();
	}

	public static void loadRemoteImageAsync(Context context, ImageView imageView, String url) {
		loadImageAsync(context, imageView, url);
	}
}
