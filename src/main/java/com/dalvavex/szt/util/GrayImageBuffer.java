/*
 * Converts a bitmap into a flat grey array, one byte per pixel in row order, and keeps the width
 * and height with it; a null bitmap empties it.
 */
package com.dalvavex.szt.util;

import android.graphics.Bitmap;

/**
 * One byte of luminance per pixel of a bitmap, row by row.
 */
public class GrayImageBuffer
{
	private byte[] data = null;
	private int width = 0;
	private int height = 0;

	public void setBitmap(Bitmap bitmap)
	{
		if (bitmap == null)
		{
			data = null;
			width = 0;
			height = 0;
			return;
		}
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		data = new byte[pixels.length];
		for (int i = 0; i < pixels.length; i++)
		{
			int p = pixels[i];
			int r = (p >> 16) & 0xFF;
			int g = (p >> 8) & 0xFF;
			int b = p & 0xFF;
			// Red, green and blue are weighted 299, 587 and 114 per thousand, so pure red 255
			// gives 76; values above 127 read back negative as a signed byte.
			data[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
		}
	}

	public byte[] getData()
	{
		return data;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
