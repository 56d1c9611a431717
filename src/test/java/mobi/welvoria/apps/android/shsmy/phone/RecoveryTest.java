/*
 * Drives the password and username recovery screens end to end under Robolectric, each test
 * starting at the login screen. forgot builds the login screen, taps forgot, fills the account and
 * the captcha that CaptchaGenerator's singleton holds, and lands on the method list. next checks
 * which screen was started and starts it from the captured intent. Every screen is started by hand
 * from an intent, so back waits for a child to finish and feeds its result to its parent, and
 * tests unwind in the reverse order of opening.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import mobi.welvoria.apps.android.shsmy.phone.ui.LocusSetActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.ApplyInfoActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.FindPwdByPersonActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.FindPwdByPersonResultActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.FindPwdByMobileActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.FindPwdByQuestionActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.FindPwdIdCardInfoActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.FindPwdMethodActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.FindUsernameActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.FindVagueUsernameActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.ForgetPwdActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.ResetPwdActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserPhotoActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.CaptchaGenerator;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forgotten password (by SMS, security question or customer service) or username, from the login screen's forgot button. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {
	static {
		// Calls Env.server() once when the class loads, before any test method runs; the tests
		// reach the same server later through smsCodeFor and hits.
		Env.server();
	}

	/**
	 * Waits up to 10000 for the next started intent, fails unless it names expected, then starts
	 * that screen. If nothing starts in time the intent is null and the getComponent call throws.
	 */
	private static <T extends Activity> T next(Class<T> expected) throws Exception {
		Intent next = Env.waitForNextActivity(10000);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Env.start(next);
	}

	/** Passes a finished screen's result back to the screen that started it. */
	private static void back(Activity parent, Activity child) {
		// Gives the child up to 100 rounds of Env.settle(100) to finish, leaving the loop as soon
		// as it does.
		for (int i = 0; i < 100 && !child.isFinishing(); i++) {
			Env.settle(100);
		}
		// Fails here rather than passing on a result from a screen that never finished.
		assertTrue(child.isFinishing());
		// Replays the child's own starting intent with its result code and data, which is what the
		// parent's onActivityResult receives; screens started by hand get no result delivered
		// otherwise.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/**
	 * Set by forgot and kept so tests can unwind back to login or tap other buttons on the forget
	 * screen.
	 */
	private LoginActivity login;
	private ForgetPwdActivity forget;

	/** Login screen → forgot → account and the captcha as shown → the recovery methods. */
	private FindPwdMethodActivity forgot(String account) throws Exception {
		// setup() takes the screen through create, start and resume, so its views and click
		// listeners exist before the click.
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_forgot).performClick();
		// The forget screen is started before the captcha code is read, so the field gets whatever
		// the generator holds at that point.
		forget = next(ForgetPwdActivity.class);
		((EditText) forget.findViewById(R.id.forget_pwd_account)).setText(account);
		((EditText) forget.findViewById(R.id.forget_pwd_captcha)).setText(CaptchaGenerator.getInstance().getCode());
		forget.findViewById(R.id.forget_confirm).performClick();
		return next(FindPwdMethodActivity.class);
	}

	/**
	 * Sets one field's text and clicks one button, the common step for single-input screens.
	 */
	private static void type(Activity a, int field, String text, int button) {
		((EditText) a.findViewById(field)).setText(text);
		a.findViewById(button).performClick();
	}

	/**
	 * Account wangwu takes the first method row (SMS). The code is read back from the server for
	 * 13900000003, a letters-only password is refused, and a mixed one is saved and then used to
	 * log in.
	 */
	@Test
	public void smsCodeResetsPasswordAndLoginUsesIt() throws Exception {
		FindPwdMethodActivity method = forgot("wangwu");
		((ListView) method.findViewById(R.id.findOptionList)).performItemClick(null, 0, 0);
		FindPwdByMobileActivity byMobile = next(FindPwdByMobileActivity.class);
		// Lets the mobile screen's startup work run before its code is read from the server.
		Env.settle(1000);
		type(byMobile, R.id.codeInput, Env.server().smsCodeFor("13900000003"), R.id.mobileNextBtn);
		ResetPwdActivity reset = next(ResetPwdActivity.class);

		// abcdefgh has no digit, so the reset screen stays open and shows the toast; only
		// newpass88 moves on.
		type(reset, R.id.edt_pwd_reset_new, "abcdefgh", R.id.btn_reset_submit);
		assertTrue(ShadowToast.showedToast("密码必须同时数字和字母！"));
		type(reset, R.id.edt_pwd_reset_new, "newpass88", R.id.btn_reset_submit);
		// Unwinds in the reverse of opening order, so each parent receives its child's result; the
		// login screen ends with the username filled in.
		back(byMobile, reset);
		back(method, byMobile);
		back(forget, method);
		back(login, forget);
		assertEquals("wangwu", ((EditText) login.findViewById(R.id.login_username)).getText().toString());
		type(login, R.id.login_password, "newpass88", R.id.login_btn);
		// A successful login shows up as LocusSetActivity being started next, given a longer 15000
		// wait.
		assertEquals(LocusSetActivity.class.getName(), Env.waitForNextActivity(15000).getComponent().getClassName());
	}

	/**
	 * zhangsan takes the second method row. A wrong answer shows the mismatch toast and starts
	 * nothing; the right answer leads to ID card entry and then to reset for that user.
	 */
	@Test
	public void securityQuestionNeedsRightAnswerThenIdCardForVerifiedUser() throws Exception {
		FindPwdMethodActivity method = forgot("zhangsan");
		((ListView) method.findViewById(R.id.findOptionList)).performItemClick(null, 1, 1);
		FindPwdByQuestionActivity question = next(FindPwdByQuestionActivity.class);
		assertTrue(Env.texts(question.getWindow().getDecorView()).contains("我的出生地是？"));
		type(question, R.id.answerInput, "北京", R.id.questionNextBtn);
		Env.settle(1500);
		assertTrue(ShadowToast.showedToast("密保问题与答案不匹配，请重新输入！"));
		// A 100 wait that returns null proves no screen was started after the wrong answer.
		assertNull(Env.waitForNextActivity(100));

		type(question, R.id.answerInput, "上海", R.id.questionNextBtn);
		FindPwdIdCardInfoActivity idCard = next(FindPwdIdCardInfoActivity.class);
		type(idCard, R.id.idCardInput, "310101199001011234", R.id.idCardNextBtn);
		assertEquals("zhangsan", next(ResetPwdActivity.class).getIntent().getStringExtra("username"));
	}

	/**
	 * Uses forgot only to reach the forget screen, then taps its third button. Name plus ID card
	 * brings up a dialog with the masked bound mobile, and its positive button opens the
	 * vague-username screen for zhangsan.
	 */
	@Test
	public void nameAndIdCardFindUsernameAfterMobileChanged() throws Exception {
		forgot("zhangsan");
		forget.findViewById(R.id.forget_third).performClick();
		FindUsernameActivity find = next(FindUsernameActivity.class);
		((EditText) find.findViewById(R.id.find_username_name)).setText("张三");
		type(find, R.id.find_username_account, "310101199001011234", R.id.find_username_confirm);
		Env.settle(1500);
		// Read after the settle, so the latest dialog is the one the lookup result produced.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的账号已绑定手机号138****0001,可直接使用手机号码进行登录", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FindVagueUsernameActivity vague = next(FindVagueUsernameActivity.class);
		assertEquals("zhangsan", vague.getIntent().getStringExtra("username"));
	}

	/**
	 * Customer service path: a mobile on the person screen, a photo on the apply screen, then name
	 * and ID card submitted, expecting exactly one more apply call on the server.
	 */
	@Test
	public void customerServiceApplicationWithPhotoIsFiled() throws Exception {
		FindPwdMethodActivity method = forgot("zhangsan");
		((ListView) method.findViewById(R.id.findOptionList)).performItemClick(null, 2, 2);
		FindPwdByPersonActivity person = next(FindPwdByPersonActivity.class);
		type(person, R.id.personNameInput, "13800000001", R.id.personNextBtn);
		ApplyInfoActivity apply = next(ApplyInfoActivity.class);
		apply.findViewById(R.id.nextBtn).performClick();
		UserPhotoActivity photo = next(UserPhotoActivity.class);
		photo.findViewById(R.id.camerabtu).performClick();
		// The camera intent is captured but never started; its output extra is the file the app
		// expects the photo in.
		Intent camera = Env.waitForNextActivity(1000);
		File shot = new File(((Uri) camera.getParcelableExtra("output")).getPath());
		FileOutputStream out = new FileOutputStream(shot);
		// Only the first four bytes of a PNG header, enough to leave a non-empty file at that
		// path.
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
		out.close();
		// RESULT_OK with no data, as when a camera writes to the output file it was given.
		shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
		back(apply, photo);

		// Counts apply calls before submitting, so the assert checks for one new call whatever
		// earlier tests did on the same server.
		int filed = Env.server().hits("/api/account/customerService/apply");
		((EditText) apply.findViewById(R.id.nameInput)).setText("张三");
		type(apply, R.id.idInput, "310101199001011234", R.id.submitBtn);
		next(FindPwdByPersonResultActivity.class);
		assertEquals(filed + 1, Env.server().hits("/api/account/customerService/apply"));
	}
}
