package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import mobi.welvoria.adapter.android.shsmy.po.BlockInfo;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.function.Predicate;

import server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: one stand-in server for each Robolectric sandbox (a graphics mode loads its own), started before
 * the app reads its setting and named in it again as each test class starts, and the steps a person's wait takes
 * (worker threads answering, the main thread running what they post).
 */
public final class Env {
	public static StandInServer server;

	public static synchronized StandInServer server() {
		if (server == null) {
			server = StandInServer.start(0);
		}
		System.setProperty("shsmy.server", "http://127.0.0.1:" + server.port());
		System.setProperty("shsmy.rsa.key", server.rsaPublicKey());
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

	/** Logs in on the login screen as a person does and waits for the screen that follows. */
	public static void login(String username, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText(username);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		((Button) login.findViewById(R.id.login_btn)).performClick();
		assertNotNull(waitForNextActivity(15000));
	}

	/** Logs in and opens the main screen with its portal, once the server has answered. */
	public static MainActivity main(String username, String password) {
		login(username, password);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle(3000);
		return main;
	}

	/** Logs in, opens the main screen and taps its portal tab. */
	public static MainActivity portal(String username, String password) {
		MainActivity main = main(username, password);
		main.findViewById(R.id.imgPortal).performClick();
		settle(2000);
		return main;
	}

	/** Does what the camera does for an image-capture request: writes a photo to the file it names, answers OK. */
	public static String shoot(Activity a, Intent camera) throws java.io.IOException {
		String path = ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath();
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(path)) {
			android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		return path;
	}

	/** The first view, depth first, that the predicate takes. */
	public static View find(View v, Predicate<View> p) {
		if (p.test(v)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), p);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The portal tile of the app id. */
	public static View tile(View root, String appid) {
		return find(root, v -> v.getTag() instanceof BlockInfo && appid.equals(((BlockInfo) v.getTag()).getAppid()));
	}

	/** The view a person taps to pick the text: the text's view or its nearest clickable parent. */
	public static View withText(View root, String text) {
		View v = find(root, t -> t instanceof TextView && text.contentEquals(((TextView) t).getText()));
		while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		return v;
	}

	public static String texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/** Does what the system's download manager does for each request: fetches the file, then says it is complete. */
	public static void completeDownloads(Context context) throws Exception {
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		for (long id = 0, found = 0; found < shadowOf(dm).getRequestCount(); id++) {
			if (shadowOf(dm).getRequest(id) == null) {
				continue;
			}
			found++;
			ShadowDownloadManager.ShadowRequest r = shadowOf(shadowOf(dm).getRequest(id));
			java.io.File file = new java.io.File(r.getDestination().getPath());
			file.getParentFile().mkdirs();
			try (java.io.InputStream in = new java.net.URL(r.getUri().toString()).openStream()) {
				java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
			r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
			context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		}
		settle(500);
	}

	/**
	 * Taps the view as a finger does, at the middle of its shown part, and fails when the view is 0 px, off the
	 * screen, or the touch reaches another view.
	 */
	public static void tap(View v) {
		String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
		Rect shown = new Rect();
		assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
		assertTrue(name + " is off the screen", v.getGlobalVisibleRect(shown));
		boolean[] clicked = {false};
		v.setAccessibilityDelegate(new View.AccessibilityDelegate() {
			@Override
			public void sendAccessibilityEvent(View host, int eventType) {
				clicked[0] |= eventType == AccessibilityEvent.TYPE_VIEW_CLICKED;
			}
		});
		long now = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
		shadowOf(Looper.getMainLooper()).idle();
		v.setAccessibilityDelegate(null);
		assertTrue(name + " is not reached by a touch", clicked[0]);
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
