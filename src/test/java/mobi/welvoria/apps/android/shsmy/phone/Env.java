package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: one stand-in server for the whole run, started before the app reads its setting, and the
 * steps a person's wait takes (worker threads answering, the main thread running what they post).
 */
public final class Env {
	public static StandInServer server;

	public static synchronized StandInServer server() {
		if (server == null) {
			server = StandInServer.start(0);
			System.setProperty("shsmy.server", "http://127.0.0.1:" + server.port());
		}
		return server;
	}

	/**
	 * An activity group's embedded start (LocalActivityManager) asks the package manager for the SDK sandbox's
	 * package while the host's SDK-sandbox activity flag is on, which Robolectric's package manager does not
	 * answer; a device without sandboxed SDK activities has the flag off.
	 */
	public static void allowEmbeddedActivities() throws Exception {
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		Field field = Class.forName("com.android.sdksandbox.flags.Flags").getDeclaredField("FEATURE_FLAGS");
		field.setAccessible(true);
		field.set(null, Proxy.newProxyInstance(flags.getClassLoader(), new Class<?>[] {flags}, (proxy, method, args) -> false));
	}

	/** Runs the main looper until the app starts another activity, or until timeoutMs pass. */
	public static Intent waitForNextActivity(long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = app.getNextStartedActivity();
			if (next != null || System.currentTimeMillis() > end) {
				return next;
			}
			sleep(50);
		}
	}

	/** Runs the main looper for a while, letting worker threads answer. */
	public static void settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The texts of the visible views, in layout order; a web view gives the address it loaded. */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append(" | ");
		}
		if (v instanceof WebView) {
			sb.append("[web ").append(shadowOf((WebView) v).getLastLoadedUrl()).append("] | ");
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
