package mobi.welvoria.apps.android.shsmy.phone.tools;

/** Debug log of the service-booking screens; writes to the app's log. */
public class LogUtil {
	public static void log(String msg) {
		AppLogger.log(msg);
	}
}
