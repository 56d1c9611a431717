/*
 * Tests of sign-in with the WeChat row on the login screen, and of how the start screen checks a
 * saved SSO ticket. The WeChat tests share weChatSignIn, which taps the row and starts the
 * WXEntryActivity it launched. The bound test sets the static authCode before that; the unbound
 * one does not. The ticket tests either log in with AppConfig.useIntranet on or seed a CASTGC
 * entry in the "sso" preferences. They then build WelcomeActivity and compare Env's server hit
 * counts before and after.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.belvalin.eshimin.login.GuideActivity;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.ui.LocusSetActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.WelcomeActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.WechatMobileAuthActivity;
import mobi.welvoria.apps.android.shsmy.phone.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with WeChat from the login screen, and the start's check of a saved SSO ticket. */
@RunWith(RobolectricTestRunner.class)
public class SessionLoginTest {
	static {
		Env.server();
	}

	@After
	public void reset() {
		// Both are static and outlive a test, so they are put back after each one to keep one
		// test's setup out of the next.
		com.tencent.b.b.g.a_2.authCode = null;
		AppConfig.useIntranet = false;
	}

	/** Login screen → WeChat row → the WeChat app hands its auth code back to WXEntryActivity. */
	private LoginActivity weChatSignIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The row launches WXEntryActivity, and starting it carries the sign-in on; login is
		// returned so a later result can be handed to it.
		login.findViewById(R.id.other_row_area).performClick();
		Intent wx = Env.waitForNextActivity(2000);
		assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
		Env.start(wx);
		return login;
	}

	private static String nextScreen() {
		return Env.waitForNextActivity(15000).getComponent().getClassName();
	}

	@Test
	public void boundWeChatAccountLogsIn() throws Exception {
		com.tencent.b.b.g.a_2.authCode = "wx-code-zhangsan";
		weChatSignIn();
		// A known code ends at LocusSetActivity, with the session already holding that account.
		assertEquals(LocusSetActivity.class.getName(), nextScreen());
		assertEquals("zhangsan", UserSessionManager.getInstance().loadUserInfo().getUsername());
	}

	@Test
	public void unboundWeChatAccountBindsVerifiedMobileThenLogsIn() throws Exception {
		LoginActivity login = weChatSignIn();
		// Without a known code, the flow asks for a mobile number to bind instead.
		Intent authIntent = Env.waitForNextActivity(15000);
		assertEquals(WechatMobileAuthActivity.class.getName(), authIntent.getComponent().getClassName());
		WechatMobileAuthActivity auth = Env.start(authIntent);
		((EditText) auth.findViewById(R.id.mobile_input)).setText("13600000007");
		auth.findViewById(R.id.send_code_button).performClick();
		Env.settle(1000);
		((EditText) auth.findViewById(R.id.code_input)).setText(Env.server().smsCodeFor("13600000007"));
		auth.findViewById(R.id.submit_button).performClick();
		// Polls up to 100 times at 100 ms, about 10 s, for the auth screen to finish after
		// submitting.
		for (int i = 0; i < 100 && !auth.isFinishing(); i++) {
			Env.settle(100);
		}
		// Robolectric does not pass results between activities by itself, so the auth screen's
		// result code and data are given to the login screen here, with the Intent that started
		// it.
		shadowOf(login).receiveResult(authIntent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
		assertEquals(LocusSetActivity.class.getName(), nextScreen());
		// The account now in the session is named by the bound mobile number.
		assertEquals("13600000007", UserSessionManager.getInstance().loadUserInfo().getUsername());
	}

	@Test
	public void savedTicketIsValidatedAndStartGoesOn() throws Exception {
		AppConfig.useIntranet = true;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText("zhangsan");
		((EditText) login.findViewById(R.id.login_password)).setText("abc12345");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals(LocusSetActivity.class.getName(), nextScreen());
		// The count is taken after login, so only the validation made by the next start is
		// measured.
		int validations = Env.server().hits("/api/account/login_validate");

		Robolectric.buildActivity(WelcomeActivity.class).setup();
		assertEquals(GuideActivity.class.getName(), nextScreen());
		// Exactly one more validation and no expiry toast mean the saved ticket was accepted and
		// the start went on to the guide.
		assertEquals(validations + 1, Env.server().hits("/api/account/login_validate"));
		assertFalse(ShadowToast.showedToast("长时间未登录，请重新登录！"));
	}

	@Test
	public void unknownTicketLogsOutAndShowsLogin() throws Exception {
		// Seeds a CASTGC cookie, as a JSON string, with a ticket value the server does not
		// recognise.
		RuntimeEnvironment.getApplication().getSharedPreferences("sso", Context.MODE_PRIVATE).edit()
				.putString("CASTGC", "{\"name\":\"CASTGC\",\"value\":\"TGT-expired\",\"path\":\"/\"}").commit();
		int logouts = Env.server().hits("/api/account/cas_logout");
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), nextScreen());
		assertTrue(ShadowToast.showedToast("长时间未登录，请重新登录！"));
		assertTrue(welcome.isFinishing());
		// The logout request may land after the login screen has started, so it is polled for up
		// to 50 times at 100 ms.
		for (int i = 0; i < 50 && Env.server().hits("/api/account/cas_logout") == logouts; i++) {
			Env.settle(100);
		}
		assertEquals(logouts + 1, Env.server().hits("/api/account/cas_logout"));
	}
}
