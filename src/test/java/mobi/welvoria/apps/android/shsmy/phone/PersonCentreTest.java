package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonCenterActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person centre, from the portal's header button: profile, password, settings, messages, advice. */
@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest {
	static {
		Env.server();
	}

	MainActivity main;
	Intent centreIntent;

	/** Logs in, opens the portal and taps its header button; returns the person centre it starts. */
	PersonCenterActivity centre(String username, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText(username);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		((Button) login.findViewById(R.id.login_btn)).performClick();
		assertNotNull(Env.waitForNextActivity(15000));
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Env.settle(2000);
		main.findViewById(2131756278).performClick();
		Env.settle(1000);
		while (Env.waitForNextActivity(10) != null) {
		}
		main.findViewById(R.id.block_item_button).performClick();
		centreIntent = next(PersonCenterActivity.class);
		PersonCenterActivity c = Env.start(centreIntent);
		Env.settle(1000);
		return c;
	}

	static Intent next(Class<? extends Activity> expected) {
		Intent next = Env.waitForNextActivity(10000);
		assertNotNull(expected.getSimpleName(), next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	static String texts(Activity a) {
		return Env.texts(a.getWindow().getDecorView());
	}

	@Test
	public void centreShowsUserAndLogoutEndsSessionBackToLogin() throws Exception {
		AppConfig.useIntranet = true; // the CAS sign-in keeps the ticket that logout ends
		PersonCenterActivity c;
		try {
			c = centre("zhangsan", "abc12345");
		} finally {
			AppConfig.useIntranet = false;
		}
		String t = texts(c);
		assertTrue(t, t.contains("小张") && t.contains("zhangsan") && t.contains("120积分") && t.contains("示例社区"));
		int logouts = Env.server().hits("/api/account/cas_logout");
		c.findViewById(R.id.logoutButton).performClick();
		Env.settle(1500);
		assertTrue(c.isFinishing());
		assertTrue(shadowOf(c).getResultIntent().getBooleanExtra("gotoLogin", false));
		assertEquals(logouts + 1, Env.server().hits("/api/account/cas_logout"));
		shadowOf(main).receiveResult(centreIntent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		assertEquals("13800000001", next(LoginActivity.class).getStringExtra("username"));
	}
}
