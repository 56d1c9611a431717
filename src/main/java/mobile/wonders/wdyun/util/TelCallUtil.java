package mobile.wonders.wdyun.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles "tel:" links of service pages and menus: they open the dialer with the number instead
 * of being loaded.
 */
public class TelCallUtil {
	/**
	 * Returns true (after opening the dialer) when url is a tel: link.
	 */
	public static boolean isTelUrl(String url, Activity activity) {
		if (url == null || !url.trim().toLowerCase().startsWith("tel:")) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url.trim()));
		activity.startActivity(intent);
		return true;
	}
}
