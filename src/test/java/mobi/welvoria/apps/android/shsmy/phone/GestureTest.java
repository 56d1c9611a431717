/*
 * Robolectric tests that log in, set a gesture by drawing on the lock view, and check that the
 * next start of the app asks for that gesture and accepts only it, including after a change from
 * the security screen. draw turns point numbers into touch events, logInAndSetGesture and restart
 * supply the start-up and the gesture login screen, and each test calls them in that order.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import mobi.welvoria.apps.android.shsmy.phone.ui.LocusLoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.LocusSetActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonLocusSetActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonSecureActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.WelcomeActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting a gesture password after login, logging in with it on the next start, and changing it. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {
	static {
		// Runs Env.server() once when the class loads, before any test.
		Env.server();
	}

	/** Draws across the 3x3 points (numbered 0-8, row by row) as a finger would. */
	static void draw(View lock, int... cells) {
		// The grid is the largest square centred in the view, split into three cells a side; the
		// view must be laid out, since a zero size puts every touch at its corner.
		float side = Math.min(lock.getWidth(), lock.getHeight()), cell = side / 3;
		float left = (lock.getWidth() - side) / 2, top = (lock.getHeight() - side) / 2;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			// The first point is a down, the last an up and the rest are moves, each 10 ms after
			// the one before; a single point sends only a down and no up.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Each touch lands at the centre of its cell. For a 300 x 400 view, side is 300, cell
			// is 100 and top is 50, so point 5 (column 2, row 1) gives x 250 and y 200.
			float x = left + cell * (cells[i] % 3) + cell / 2, y = top + cell * (cells[i] / 3) + cell / 2;
			lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, x, y, 0));
		}
	}

	/** Logs zhangsan in and sets the gesture 0-1-2-5 on the screen that follows. */
	private static void logInAndSetGesture() throws Exception {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		Env.waitForNextActivity(15000);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText("zhangsan");
		((EditText) login.findViewById(R.id.login_password)).setText("abc12345");
		((Button) login.findViewById(R.id.login_btn)).performClick();
		// After a password login the next screen sets the gesture, and drawing it twice to enter
		// and confirm it starts the main screen.
		LocusSetActivity set = Env.start(Env.waitForNextActivity(15000));
		View lock = set.findViewById(R.id.mylock);
		draw(lock, 0, 1, 2, 5);
		draw(lock, 0, 1, 2, 5);
		assertEquals(MainActivity.class.getName(), Env.waitForNextActivity(5000).getComponent().getClassName());
	}

	/** Starts the app again and returns the gesture login screen it opens. */
	private static LocusLoginActivity restart() throws Exception {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		Intent next = Env.waitForNextActivity(15000);
		// With a gesture stored, the welcome screen now leads to the gesture login screen.
		assertEquals(LocusLoginActivity.class.getName(), next.getComponent().getClassName());
		return Env.start(next);
	}

	@Test
	public void setGestureThenLogInWithItOnNextStart() throws Exception {
		logInAndSetGesture();
		View lock = restart().findViewById(R.id.mylock);
		// A wrong gesture starts nothing within a second; the set gesture then opens the main
		// screen.
		draw(lock, 0, 3, 6);
		assertNull(Env.waitForNextActivity(1000));
		draw(lock, 0, 1, 2, 5);
		assertEquals(MainActivity.class.getName(), Env.waitForNextActivity(5000).getComponent().getClassName());
	}

	@Test
	public void changeGestureNeedsOldOneThenLoginTakesNewOne() throws Exception {
		logInAndSetGesture();
		PersonSecureActivity secure = Robolectric.buildActivity(PersonSecureActivity.class).setup().get();
		secure.findViewById(R.id.locus_password_layout).performClick();
		// The security screen starts the change screen for a result with request code 1000.
		assertEquals(1000, shadowOf(secure).getNextStartedActivityForResult().requestCode);
		PersonLocusSetActivity change = Env.start(Env.waitForNextActivity(1000));
		View lock = change.findViewById(R.id.locusPassWordView);
		// The change first asks for the old gesture: a wrong one shows a toast, and the right one
		// lets the new gesture be drawn twice.
		draw(lock, 0, 3, 6);
		assertTrue(ShadowToast.showedToast("手势密码输入错误,请重新输入"));
		draw(lock, 0, 1, 2, 5);
		draw(lock, 2, 4, 6);
		draw(lock, 2, 4, 6);
		change.findViewById(R.id.cancelOperateText).performClick();
		assertTrue(change.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());

		// After the change, the old gesture is rejected and the new one logs in.
		lock = restart().findViewById(R.id.mylock);
		draw(lock, 0, 1, 2, 5);
		assertNull(Env.waitForNextActivity(1000));
		draw(lock, 2, 4, 6);
		assertEquals(MainActivity.class.getName(), Env.waitForNextActivity(5000).getComponent().getClassName());
	}
}
