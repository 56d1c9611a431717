package mobi.welvoria.apps.android.shsmy.phone.tools;

/** Debug log of the eshimin screens; writes to the app's log. */
public class LogTool {
	public static void log(String msg) {
		AppLogger.log(msg);
	}
}
