package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers for the avatar.
 */
public class ImageUtils {

	/**
	 * Reads the picture at srcPath scaled to fit within maxWidth x maxHeight, writes it as PNG to
	 * dstPath (creating its folder) and returns it. Null when the picture cannot be read or written.
	 */
	public static Bitmap compressImage(String srcPath, int maxWidth, int maxHeight, String dstPath) {
		if (srcPath == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= maxWidth
				&& options.outHeight / (sample * 2) >= maxHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			return null;
		}
		float scale = Math.min((float) maxWidth / bitmap.getWidth(),
				(float) maxHeight / bitmap.getHeight());
		if (scale < 1) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
					Math.max(1, (int) (bitmap.getHeight() * scale)), true);
		}
		if (dstPath != null) {
			FileOutputStream out = null;
			try {
				File dst = new File(dstPath);
				if (dst.getParentFile() != null && !dst.getParentFile().exists()) {
					dst.getParentFile().mkdirs();
				}
				out = new FileOutputStream(dst);
				if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
					throw new IOException("compress failed");
				}
				out.close();
				out = null;
			} catch (Exception e) {
				e.printStackTrace();
				if (out != null) {
					try {
						out.close();
					} catch (Exception ignored) {
					}
				}
				new File(dstPath).delete();
				return null;
			}
		}
		return bitmap;
	}
}
