package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import mobi.welvoria.apps.android.shsmy.phone.ui.LocusSetActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.WelcomeActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher would, against the server named by -Dshsmy.server (default
 * http://127.0.0.1:8080), follows each screen it opens, prints each screen's texts and saves a PNG of each
 * in target/screens. Screens that wait for a swipe (the guide) are swiped; the login screen is given the user
 * -Dlaunch.user / -Dlaunch.password (default a seeded user), setting a gesture password is skipped; on the
 * main screen each of the five tabs is tapped and shown (with -Dshsmy.secureMode=true the eshimin main screen's
 * three pages). Run with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch {
	private static final int[] TABS = {R.id.imgPortal, R.id.imgCommunity, R.id.imgGovernment, R.id.imgAction,
			R.id.imgServer};
	private static final int[] PAGES = {R.id.relativeLayout_home, R.id.relativeLayout_find, R.id.relativeLayout_mine};

	private int shots = 0;

	@Test
	public void launch() throws Exception {
		new File("target/screens").mkdirs();
		Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		show(screen, "");
		int swipes = 0;
		boolean loggedIn = false;
		while (shots < 20) {
			Intent next = Env.waitForNextActivity(15000);
			if (next != null) {
				screen = Env.start(next);
				swipes = 0;
			} else if (screen instanceof MainActivity || screen instanceof com.belvalin.eshimin.home.MainActivity) {
				for (int tab : screen instanceof MainActivity ? TABS : PAGES) {
					screen.findViewById(tab).performClick();
					Env.settle(2000);
					show(screen, "-" + screen.getResources().getResourceEntryName(tab));
				}
				break;
			} else if (screen instanceof GestureDetector.OnGestureListener && swipes < 5) {
				MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 400, 0);
				MotionEvent up = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 400, 0);
				((GestureDetector.OnGestureListener) screen).onFling(down, up, -2000, 0);
				swipes++;
				if (screen.isFinishing()) {
					continue;
				}
			} else if (screen instanceof LoginActivity && !loggedIn) {
				((EditText) screen.findViewById(R.id.login_username)).setText(System.getProperty("launch.user", "zhangsan"));
				((EditText) screen.findViewById(R.id.login_password)).setText(System.getProperty("launch.password", "abc12345"));
				screen.findViewById(R.id.login_btn).performClick();
				loggedIn = true;
				continue;
			} else if (screen instanceof LocusSetActivity) {
				screen.findViewById(R.id.btn_cancel).performClick();
				continue;
			} else {
				break;
			}
			show(screen, "");
		}
	}

	private void show(Activity screen, String part) throws Exception {
		Env.settle(300);
		View root = screen.getWindow().getDecorView().getRootView();
		String name = String.format("%02d-%s%s", ++shots, screen.getClass().getSimpleName(), part);
		System.out.println("== " + name + ": " + Env.texts(root));
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
}
