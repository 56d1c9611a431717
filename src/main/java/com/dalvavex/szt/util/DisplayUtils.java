/*
 * Reads the screen size and pixel density from the context's display metrics.
 */
package com.dalvavex.szt.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtils
{
	public static Point getScreenSize(Context context)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	public static int dpToPx(Context context, float dp)
	{
		// Adding 0.5 rounds positive results: 3dp at density 1.5 is 4.5, and adding 0.5 gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
