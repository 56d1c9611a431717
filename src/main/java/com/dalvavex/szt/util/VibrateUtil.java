/*
 * Vibrates for the given milliseconds and does nothing when the device offers no vibrator service.
 */
package com.dalvavex.szt.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil
{
	public static void vibrate(Context context, long ms)
	{
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null)
			vibrator.vibrate(ms);
	}
}
