/*
 * Turns bitmaps into JPEG bytes or files and scales them; every JPEG is written at quality 100,
 * the highest setting Bitmap.compress accepts.
 */
package com.dalvavex.szt.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils
{
	public static byte[] compressToJpeg(Bitmap bitmap)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	public static byte[] toJpegBytes(Bitmap bitmap)
	{
		return compressToJpeg(bitmap);
	}

	public static boolean saveBitmap(Bitmap bitmap, String path)
	{
		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream(path);
			// Returns compress's own result, so false can also mean the encoder failed, not only
			// that the file could not be opened.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			try
			{
				if (out != null)
					out.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY)
	{
		Matrix matrix = new Matrix();
		// Example: a 200x100 bitmap with scale 0.5, 0.5 yields 100x50; the final true turns on
		// filtering while resampling.
		matrix.postScale(scaleX, scaleY);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
