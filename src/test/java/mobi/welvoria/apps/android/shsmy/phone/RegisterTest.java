/*
 * Exercises registration from the login screen. openRegister taps register, starts
 * UserRegisterActivity, fills mobile and password, and submits. In the main test the SMS code
 * screen's result is passed by hand to the register screen, and the register screen's result to
 * login, which then logs the new user in and starts LocusSetActivity. Other tests switch to a
 * second mobile after backing out of the code screen, and submit a taken mobile, which returns to
 * login with that number and registersuccess false.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import mobi.welvoria.apps.android.shsmy.phone.ui.LocusSetActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserFillValidCodeActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering with mobile, password and SMS code from the login screen, which then logs the new user in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	static {
		// Calls Env.server() when the class loads, before any test; tests later read SMS codes
		// from it.
		Env.server();
	}

	/**
	 * Uses a 2000 wait because the register screen starts straight from the click. It returns
	 * right after submitting, leaving the caller to decide what to wait for next.
	 */
	private UserRegisterActivity openRegister(LoginActivity login, String mobile, String password) throws Exception {
		login.findViewById(R.id.login_register).performClick();
		Intent next = Env.waitForNextActivity(2000);
		assertEquals(UserRegisterActivity.class.getName(), next.getComponent().getClassName());
		UserRegisterActivity register = Env.start(next);
		((EditText) register.findViewById(R.id.register_mobile_edit)).setText(mobile);
		((EditText) register.findViewById(R.id.register_password_edit)).setText(password);
		register.findViewById(R.id.register_submit).performClick();
		return register;
	}

	/**
	 * Gives the screen up to 100 rounds of Env.settle(100) to finish and returns either way;
	 * callers assert on the outcome themselves.
	 */
	private static void waitFinishing(Activity activity) {
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Env.settle(100);
		}
	}

	@Test
	public void registerWithSmsCodeThenLogIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		UserRegisterActivity register = openRegister(login, "13700000003", "pass1234");
		Intent codeIntent = Env.waitForNextActivity(10000);
		UserFillValidCodeActivity fill = Env.start(codeIntent);
		Env.settle(1000);
		EditText code = fill.findViewById(R.id.fill_valid_code_edit);
		// Picks a code certain to be wrong: if the server's code is 000000, 111111 is typed,
		// otherwise 000000. The screen must then stay open.
		code.setText("000000".equals(Env.server().smsCodeFor("13700000003")) ? "111111" : "000000");
		fill.findViewById(R.id.fill_valid_code_submit).performClick();
		Env.settle(1500);
		assertFalse(fill.isFinishing());

		// The real code for the same mobile, read just before submitting.
		code.setText(Env.server().smsCodeFor("13700000003"));
		fill.findViewById(R.id.fill_valid_code_submit).performClick();
		waitFinishing(fill);
		ShadowActivity filled = shadowOf(fill);
		assertEquals(Activity.RESULT_OK, filled.getResultCode());
		// The register screen gets the code screen's result as if delivered and finishes on it.
		// Login's pending request intent is then fetched from its shadow to hand register's result
		// back.
		shadowOf(register).receiveResult(codeIntent, Activity.RESULT_OK, filled.getResultIntent());
		assertTrue(register.isFinishing());
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, shadowOf(register).getResultIntent());
		// No further input: login proceeds by itself to LocusSetActivity, given a 15000 wait.
		Intent next = Env.waitForNextActivity(15000);
		assertEquals(LocusSetActivity.class.getName(), next.getComponent().getClassName());
	}

	/**
	 * Backs out of the first code screen through its dialog's neutral button, then resubmits the
	 * same register screen with another number. It polls up to 50 settles of 100 until the server
	 * holds a code for the new number.
	 */
	@Test
	public void anotherMobileRightAfterGetsItsOwnCode() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		UserRegisterActivity register = openRegister(login, "13700000004", "pass1234");
		UserFillValidCodeActivity first = Env.start(Env.waitForNextActivity(10000));
		Env.settle(1000);
		first.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		waitFinishing(first);
		((EditText) register.findViewById(R.id.register_mobile_edit)).setText("13700000005");
		register.findViewById(R.id.register_submit).performClick();
		Env.start(Env.waitForNextActivity(10000));
		for (int i = 0; i < 50 && Env.server().smsCodeFor("13700000005") == null; i++) {
			Env.settle(100);
		}
		assertNotNull(Env.server().smsCodeFor("13700000005"));
	}

	/**
	 * 13800000001 is already registered, so submitting shows a dialog, and confirming it finishes
	 * the register screen with a result.
	 */
	@Test
	public void takenMobileGoesBackToLoginWithIt() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		UserRegisterActivity register = openRegister(login, "13800000001", "pass1234");
		Env.settle(1500);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该手机号已经注册，请直接登录", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFinishing(register);
		assertEquals("13800000001", shadowOf(register).getResultIntent().getStringExtra("username"));
		// The default true in getBooleanExtra makes this fail if the extra is missing as well as
		// if it is true.
		assertFalse(shadowOf(register).getResultIntent().getBooleanExtra("registersuccess", true));
	}
}
