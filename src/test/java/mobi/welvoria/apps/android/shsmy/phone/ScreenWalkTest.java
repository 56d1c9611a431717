/*
 * A first-time user is walked by touch from the welcome screen to the person centre on a 360 by
 * 740 dp screen with native graphics. On every screen reached, each clickable view and edit text
 * must have a size and, unless it sits in a scrolling container, be on screen. The walk alternates
 * two moves: start an activity the current screen launched, or act on the current screen. opened
 * starts and settles the next screen, and usable checks it. check recurses through the view tree
 * with a flag that relaxes the on-screen rule below scroll views and lists.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import mobi.welvoria.apps.android.shsmy.phone.ui.LocusSetActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonCenterActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.WelcomeActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A new user's way in by touch on a phone of 360 by 740 dp: guide, sign-in screen, register screen, the five tabs and
 * the person centre. Each control on each screen is laid out and on the screen, and each one tapped is reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
	static {
		Env.server();
	}

	@Test
	public void newUserReachesEachScreenByTouch() throws Exception {
		Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Each of up to 8 rounds either starts an activity launched within 15 s or, if none was
		// launched, swipes the guide once. The loop stops as soon as the login screen is current,
		// and the assertion after it fails if 8 rounds were not enough.
		for (int swipes = 0; !(screen instanceof LoginActivity) && swipes < 8; swipes++) {
			Intent next = Env.waitForNextActivity(15000);
			if (next != null) {
				screen = Env.start(next);
			} else {
				swipeLeft(screen.findViewById(R.id.frameLayout_guide));
			}
		}
		assertTrue(screen instanceof LoginActivity);
		// The login activity is kept, because leaving the register screen with back only finishes
		// that screen.
		Activity login = usable(screen);

		Env.tap(login.findViewById(R.id.login_register));
		Activity register = usable(opened(UserRegisterActivity.class));
		Env.tap(register.findViewById(R.id.imageView_back));
		// Back on the register screen finishes it; it does not start a fresh login screen.
		assertTrue(register.isFinishing());

		((EditText) login.findViewById(R.id.login_username)).setText("zhangsan");
		((EditText) login.findViewById(R.id.login_password)).setText("abc12345");
		Env.tap(login.findViewById(R.id.login_btn));
		Intent next = Env.waitForNextActivity(15000);
		// A LocusSetActivity may come before the main screen; cancelling it goes on to the main
		// screen, so both orders pass.
		if (next.getComponent().getClassName().equals(LocusSetActivity.class.getName())) {
			Env.tap(usable(Env.start(next)).findViewById(R.id.btn_cancel));
			next = Env.waitForNextActivity(15000);
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		Activity main = Env.start(next);
		Env.settle(3000);
		// Each of the five tabs is tapped in turn and the whole window is checked again, so the
		// controls of the tab now shown are covered.
		for (int tab : new int[] {R.id.imgCommunity, R.id.imgGovernment, R.id.imgAction, R.id.imgServer, R.id.imgPortal}) {
			Env.tap(main.findViewById(tab));
			Env.settle(2000);
			usable(main);
		}
		// The person-centre button is on the portal tab, the last one tapped in the loop.
		Env.tap(main.findViewById(R.id.block_item_button));
		usable(opened(PersonCenterActivity.class));
	}

	/**
	 * Requires the next started activity to be of class cls, then starts it and settles 1500 ms so
	 * its content is in place before usable checks it.
	 */
	private static Activity opened(Class<? extends Activity> cls) throws Exception {
		Intent next = Env.waitForNextActivity(15000);
		assertNotNull(next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		Activity a = Env.start(next);
		Env.settle(1500);
		return a;
	}

	/** Each shown control is more than 0 px and, unless a list or scroll view holds it, on the screen. */
	private static Activity usable(Activity a) {
		check(a.getWindow().getDecorView(), false);
		return a;
	}

	private static void check(View v, boolean scrolls) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only views with click listeners, and edit texts, count as controls; without an id,
		// toString() still names the view in a failure.
		if (v.hasOnClickListeners() || v instanceof EditText) {
			String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
			assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
			// getGlobalVisibleRect is false when none of the view is on screen, which is allowed
			// below a scrolling container because the user can scroll to it.
			assertTrue(name + " is off the screen", scrolls || v.getGlobalVisibleRect(new android.graphics.Rect()));
		}
		if (v instanceof ViewGroup) {
			// Once true, the flag stays true for the whole subtree below a scroll view, horizontal
			// scroll view or list.
			boolean inner = scrolls || v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView;
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				check(((ViewGroup) v).getChildAt(i), inner);
			}
		}
	}

	/** A finger's quick swipe from right to left across the view. */
	private static void swipeLeft(View v) {
		// A 0 px area would put all three points in one place, so the gesture would not be a
		// swipe.
		assertTrue("the guide's swipe area is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float y = at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// The finger goes down at 80% of the width, passes 50% at 20 ms and lifts at 20% at 40 ms,
		// on the vertical centre; a view 360 px wide at x 0 gives 288, 180 and 72. The events go
		// through the root view, so the framework routes them to the right child.
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + v.getWidth() * 0.8f, y, 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, at[0] + v.getWidth() * 0.5f, y, 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, at[0] + v.getWidth() * 0.2f, y, 0));
		Env.settle(300);
	}
}
