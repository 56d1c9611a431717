package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands links a web page cannot show itself to the system: phone, mail, SMS and apk downloads.
 */
public class UrlUtils {
	public static boolean handleUrl(Activity activity, String url) {
		if (url == null) {
			return false;
		}
		Intent intent = null;
		if (url.startsWith("tel:")) {
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
		} else if (url.startsWith("mailto:") || url.startsWith("sms:") || url.startsWith("smsto:")) {
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
		} else if (url.toLowerCase().endsWith(".apk")) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
		if (intent == null) {
			return false;
		}
		try {
			activity.startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
