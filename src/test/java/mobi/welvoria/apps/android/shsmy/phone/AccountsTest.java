/*
 * Logs in through the real login screen under Robolectric, against the server that Env.server()
 * starts before any test. Every test goes through typeAndLogin, which types the two fields and
 * taps the button. The tests then check one of three outcomes: a good password stores the session
 * and moves on to gesture setup, a bad one keeps the screen with the server's message, and an
 * empty name is stopped with a prompt.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.ui.LocusSetActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in from the login screen, as the start leaves a new user there. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	static {
		// Runs once when the class loads, so the server is in place before the first test.
		Env.server();
	}

	/**
	 * setup() takes the screen through create, start and resume, so its views exist before the
	 * fields are filled.
	 */
	private LoginActivity typeAndLogin(String username, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText(username);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		((Button) login.findViewById(R.id.login_btn)).performClick();
		return login;
	}

	@Test
	public void passwordLoginSavesSessionAndOpensGestureSetup() {
		typeAndLogin("zhangsan", "abc12345");
		// Login reaches the server, so this waits up to 15000 ms for the next screen.
		Intent next = Env.waitForNextActivity(15000);
		assertEquals(LocusSetActivity.class.getName(), next.getComponent().getClassName());
		UserInfo user = UserSessionManager.getInstance().loadUserInfo();
		assertEquals("zhangsan", user.getUsername());
	}

	@Test
	public void wrongPasswordShowsServerMessageAndStays() {
		typeAndLogin("zhangsan", "wrong999");
		// No screen is asked for within 5000 ms, so the login screen stays and shows the server's
		// message as a toast.
		assertNull(Env.waitForNextActivity(5000));
		assertTrue(ShadowToast.showedToast("用户名或密码错误"));
	}

	@Test
	public void emptyUsernameAsksForIt() {
		// The empty name is caught before the password matters, so the prompt toast appears.
		typeAndLogin("", "abc12345");
		assertTrue(ShadowToast.showedToast("请输入用户名！"));
	}
}
