package mobile.wonders.wdyun.util;

import android.os.Build;

/**
 * Device helpers of the Octopus screens.
 */
public class SDCardUtil {
	public static int getSDKVersion() {
		return Build.VERSION.SDK_INT;
	}
}
