package mobi.welvoria.apps.android.shsmy.phone;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mobi.welvoria.apps.android.shsmy.phone.ui.AccountListActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.AuthorizationActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.ThirdPartyCallActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.ThirdPartyLoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app as sign-in provider for other apps: an outside intent, login, consent, the token back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class OAuthTest {
	static {
		Env.server();
	}

	/** What another app sends; it names AccountListActivity, the sample caller, as the class to answer. */
	private static Intent call(String clientId) {
		Intent call = new Intent("android.intent.action.ThirdPartyCallActivity");
		call.putExtra("packageName", RuntimeEnvironment.getApplication().getPackageName());
		call.putExtra("full_className", AccountListActivity.class.getName());
		call.putExtra("client_id", clientId);
		call.putExtra("response_type", "code");
		call.putExtra("redirect_uri", "demoapp://oauth");
		call.putExtra("scope", "user");
		call.putExtra("grant_type", "authorization_code");
		call.putExtra("client_secret", "demo-secret");
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(call, 0);
		assertEquals(ThirdPartyCallActivity.class.getName(), target.activityInfo.name);
		call.setClassName(target.activityInfo.packageName, target.activityInfo.name);
		return call;
	}

	private static AccountListActivity assertAnswer(Intent answer) throws Exception {
		assertNotNull(answer);
		assertEquals(AccountListActivity.class.getName(), answer.getComponent().getClassName());
		JSONObject data = new JSONObject(answer.getStringExtra("data"));
		assertEquals("zhangsan", data.getString("user"));
		assertTrue(data.getBoolean("success") && data.getString("access_token").startsWith("at-"));
		return Env.start(answer);
	}

	/** Sends the call, signs the user in on the login screen it opens and returns the consent screen. */
	private static AuthorizationActivity consent(Intent call, String username, String password) throws Exception {
		Env.start(call);
		Intent login = Env.waitForNextActivity(5000);
		assertEquals(ThirdPartyLoginActivity.class.getName(), login.getComponent().getClassName());
		ThirdPartyLoginActivity form = Env.start(login);
		((EditText) form.findViewById(R.id.accout_name_input)).setText(username);
		((EditText) form.findViewById(R.id.account_password_input)).setText(password);
		form.findViewById(R.id.button_login).performClick();
		Intent consent = Env.waitForNextActivity(15000);
		assertEquals(AuthorizationActivity.class.getName(), consent.getComponent().getClassName());
		AuthorizationActivity auth = Env.start(consent);
		String texts = Env.texts(auth.getWindow().getDecorView());
		assertTrue(texts, texts.contains("示例应用") && texts.contains("示例应用将获得您的用户名"));
		return auth;
	}

	@Test
	public void loginThenConsentGivesTokenThenLoggedInCallsAreAnswered() throws Exception {
		consent(call("demo-client"), "zhangsan", "abc12345").findViewById(R.id.btn_ok).performClick();
		// The sample caller's switch-account row opens the login screen again.
		assertAnswer(Env.waitForNextActivity(5000)).findViewById(R.id.second_action).performClick();
		assertEquals(ThirdPartyLoginActivity.class.getName(), Env.waitForNextActivity(3000).getComponent().getClassName());

		// Now logged in and consented: the call is answered at once.
		Env.start(call("demo-client"));
		assertAnswer(Env.waitForNextActivity(5000));

		// An unknown client is refused and the caller is opened without a token.
		Env.start(call("unknown-client"));
		Intent back = Env.waitForNextActivity(5000);
		assertEquals(WelcomeActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("未注册的应用", ShadowToast.getTextOfLatestToast());
	}

	/** A token request the server refuses (a wrong client secret) is told and opens the caller without a token. */
	@Test
	public void refusedTokenIsToldAndOpensTheCaller() throws Exception {
		Intent call = call("demo-client");
		call.putExtra("client_secret", "wrong-secret");
		AuthorizationActivity auth = consent(call, "lisi", "lisi2024");
		auth.findViewById(R.id.btn_ok).performClick();
		Intent back = Env.waitForNextActivity(5000);
		assertNotNull(back);
		assertEquals(WelcomeActivity.class.getName(), back.getComponent().getClassName());
		Env.settle(300);
		assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
		assertTrue(auth.isFinishing());
	}

	@Test
	public void callWithoutExtrasDoesNotCrash() throws Exception {
		Intent call = new Intent("android.intent.action.ThirdPartyCallActivity");
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(call, 0);
		call.setClassName(target.activityInfo.packageName, target.activityInfo.name);
		Env.start(call);
		Intent login = Env.waitForNextActivity(5000);
		assertEquals(ThirdPartyLoginActivity.class.getName(), login.getComponent().getClassName());
	}
}
