/*
 * Reports whether a package is installed by asking PackageManager for its info;
 * NameNotFoundException means it is not.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {
	public static boolean isPackageInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
