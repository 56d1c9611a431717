/*
 * Checks what WelcomeActivity starts next on a first and a later run, and that a newer server
 * version keeps the app on the welcome screen. resetVersion sets the offered version back to 1.0
 * after each test, so the dialog case does not leak into the other test.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.belvalin.eshimin.login.GuideActivity;
import com.belvalin.eshimin.staticvalue.SharedPreferencesName;

import mobi.welvoria.apps.android.shsmy.phone.ui.WelcomeActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: splash, version check, then the guide on a first run and the login screen later. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	static {
		Env.server();
	}

	@After
	public void resetVersion() {
		Env.server().setLatestVersion("1.0", "", false);
	}

	@Test
	public void firstRunShowsGuideThenLaterRunShowsLogin() {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		Intent next = Env.waitForNextActivity(15000);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

		// The second build sees the state the first run left behind, so it goes to login rather
		// than the guide.
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		next = Env.waitForNextActivity(15000);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void newerVersionShowsUpdateDialogAndStays() {
		Env.server().setLatestVersion("9.9", "新版本", false);
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		Env.settle(3000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog != null && dialog.isShowing());
		// Nothing starting within 100 ms shows that the update dialog held the welcome screen.
		assertNull(Env.waitForNextActivity(100));
		// The saved version stays 1.0 while the dialog offers 9.9.
		String saved = RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesName.CONFIG_PATH,
				Context.MODE_PRIVATE).getString(SharedPreferencesName.VERSION_KEY, "");
		assertEquals("1.0", saved);
	}
}
