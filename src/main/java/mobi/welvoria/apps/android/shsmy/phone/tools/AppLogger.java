/*
 * Static helpers the screens share. Every log method writes under the tag shsmy at debug, info,
 * error or verbose level. The two show methods raise a long or a short toast, sleep pauses the
 * calling thread, and isValidName checks a name against one character pattern.
 */
package mobi.welvoria.apps.android.shsmy.phone.tools;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/** The app's log, plus the small message and name helpers the screens share. */
public class AppLogger {
	private static final String TAG = "shsmy";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void log(Context context, String msg) {
		// With a context, the line is prefixed with the context's simple class name, e.g.
		// "AppActivity: title=..."; a null context gives the bare message.
		Log.d(TAG, (context == null ? "" : context.getClass().getSimpleName() + ": ") + msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void logDebug(String msg) {
		Log.d(TAG, msg);
	}

	public static void logInfo(String msg) {
		Log.i(TAG, msg);
	}

	public static void logError(String msg) {
		Log.e(TAG, msg);
	}

	public static void logLifecycle(String msg) {
		Log.v(TAG, msg);
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Sets the interrupt flag again, so code further up the calling thread still sees the
			// interruption.
			Thread.currentThread().interrupt();
		}
	}

	public static void showMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void showTip(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** A person's name: 2 to 20 Chinese characters, letters or the middle dot. */
	public static boolean isValidName(String name) {
		return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z\\u00b7]{2,20}");
	}
}
