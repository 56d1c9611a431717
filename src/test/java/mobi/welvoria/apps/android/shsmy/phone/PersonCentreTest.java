/*
 * Tests the person centre screens reached from the portal, using the PersonScreens steps to log
 * in, open screens from rows and hand results back. Most checks act through the UI and then read
 * the saved user fields through Env.server().userField, and sometimes the cached user from
 * UserSessionManager, to confirm a change reached both places. Child screens start only from
 * captured intents, and back() passes a finished child's result to its parent, so each flow has to
 * keep the order open, act, back. Several tests reuse the same account, so a change one makes,
 * such as a new nickname or remind setting, is on the server for any test that later signs in as
 * that user.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.Switch;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.android.tpush.XGPushManager;

import java.io.File;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.ui.IDPhotoActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonCenterActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonAdviseActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonInfoActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonMessageActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonSettingActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonNickNameActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonPassActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonPhotoActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonSecureActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.UpgradeUserActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.OpenUserMailboxActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserBindChangeMobileActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserFillDataActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserBindMobileActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserBindValidCodeActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserChangeMobileActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserUnBindMobileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.welvoria.apps.android.shsmy.phone.Env.texts;

/** The person centre, from the portal's header button: profile, password, settings, messages, advice. */
@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest extends PersonScreens {
	@Test
	public void centreShowsUserAndLogoutEndsSessionBackToLogin() throws Exception {
		AppConfig.useIntranet = true; // the CAS sign-in keeps the ticket that logout ends
		PersonCenterActivity c;
		try {
			c = centre("zhangsan", "abc12345");
		} finally {
			// The reset is in finally, so a failing sign-in does not leave intranet mode on for
			// the tests that run later.
			AppConfig.useIntranet = false;
		}
		String t = texts(c);
		assertTrue(t, t.contains("小张") && t.contains("zhangsan") && t.contains("120积分") && t.contains("示例社区"));
		// The logout hit count is read before the click, so the later check needs exactly one more
		// call whatever earlier tests sent to the shared server.
		int logouts = Env.server().hits("/api/account/cas_logout");
		// The push account is bound to the username at login and must be cleared to null by
		// logout.
		assertEquals("zhangsan", XGPushManager.getAccount());
		c.findViewById(R.id.logoutButton).performClick();
		Env.settle(1500);
		assertTrue(c.isFinishing());
		// The centre finishes with a result carrying gotoLogin true; main only reacts once that
		// result is handed to it through receiveResult with the original centre intent.
		assertTrue(shadowOf(c).getResultIntent().getBooleanExtra("gotoLogin", false));
		assertEquals(logouts + 1, Env.server().hits("/api/account/cas_logout"));
		assertEquals(null, XGPushManager.getAccount());
		shadowOf(main).receiveResult(centreIntent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		// The login screen opened after logout is given the username extra 13800000001, not the
		// account name that signed in.
		assertEquals("13800000001", next(LoginActivity.class).getStringExtra("username"));
	}

	@Test
	public void profileChangesNicknameAndAvatarOnServer() throws Exception {
		PersonCenterActivity c = centre("zhoujiu", "zhou2024a");
		PersonInfoActivity info = open(c, R.id.personcenter_nickname_item, PersonInfoActivity.class);
		String t = texts(info);
		assertTrue(t, t.contains("周八") && t.contains("老周") && t.contains("未认证"));

		PersonNickNameActivity nick = open(info, R.id.nickNameLayout, PersonNickNameActivity.class);
		type(nick, R.id.nickNameText, "");
		nick.findViewById(R.id.ll_ok).performClick();
		// An empty name is refused with a toast straight away, with no pause, so no server reply
		// is needed for this check.
		assertTrue(ShadowToast.showedToast("请输入名字"));
		type(nick, R.id.nickNameText, "周周");
		nick.findViewById(R.id.ll_ok).performClick();
		// back waits until the nickname screen finishes, then gives its result to the info screen,
		// whose text must then show the new name.
		back(info, nick);
		assertEquals("周周", Env.server().userField("zhoujiu", "nickName"));
		assertTrue(texts(info).contains("周周"));

		PersonPhotoActivity photo = open(info, R.id.headLayout, PersonPhotoActivity.class);
		photo.findViewById(R.id.take_photo_btn).performClick();
		// The photo button has to start an IMAGE_CAPTURE intent; Env.shoot is then given that
		// intent with the photo screen.
		Intent camera = Env.waitForNextActivity(1000);
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		Env.shoot(photo, camera);
		photo.findViewById(R.id.avatar_confirm).performClick();
		back(info, photo);
		String head = Env.server().userField("zhoujiu", "head_pic");
		// The saved head picture path has to contain /photo/, and the cached user's headpic must
		// equal it, so both the server copy and the session copy are updated.
		assertTrue(head, head.contains("/photo/"));
		assertEquals(head, UserSessionManager.getInstance().loadUserInfo().getHeadpic());
	}

	@Test
	public void passwordFollowsRuleNeedsOldOneAndNewOneLogsIn() throws Exception {
		PersonCenterActivity c = centre("zhengjiu", "zheng2024a");
		PersonSecureActivity secure = open(c, R.id.psci2_secure_lyt, PersonSecureActivity.class);
		assertTrue(texts(secure).contains("已绑定"));
		PersonPassActivity pass = open(secure, R.id.changepassword_layout, PersonPassActivity.class);
		type(pass, R.id.oldPassEdit, "zheng2024a");
		type(pass, R.id.newPassEdit, "abcdefgh");
		type(pass, R.id.confirmPassEdit, "abcdefgh");
		pass.findViewById(R.id.submitButton).performClick();
		// abcdefgh has no digit, so the letters-and-digits rule refuses it before the old password
		// matters; newpass77 passes the rule.
		assertTrue(ShadowToast.showedToast("新密码必须同时包含数字和字母"));
		type(pass, R.id.oldPassEdit, "wrong2024");
		type(pass, R.id.newPassEdit, "newpass77");
		type(pass, R.id.confirmPassEdit, "newpass77");
		pass.findViewById(R.id.submitButton).performClick();
		Env.settle(1500);
		assertTrue(ShadowToast.showedToast("当前密码不正确"));
		// A wrong current password is refused after the request, and the screen stays open for
		// another try.
		assertTrue(!pass.isFinishing());
		// Only the old password field is retyped; the new and confirm fields keep newpass77 from
		// the previous attempt.
		type(pass, R.id.oldPassEdit, "zheng2024a");
		pass.findViewById(R.id.submitButton).performClick();
		Env.settle(1500);
		assertTrue(ShadowToast.showedToast("密码修改成功"));
		assertTrue(pass.isFinishing());

		// A fresh login with the new password proves the server stored it.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_username, "zhengjiu");
		type(login, R.id.login_password, "newpass77");
		login.findViewById(R.id.login_btn).performClick();
		assertNotNull(Env.waitForNextActivity(15000));
	}

	@Test
	public void settingsShowVersionHelpUpdateClearCacheAndSendAdvice() throws Exception {
		PersonCenterActivity c = centre("zhoujiu", "zhou2024a");
		PersonSettingActivity settings = open(c, R.id.personcenter_settings_item, PersonSettingActivity.class);
		assertTrue(texts(settings).contains("1.0"));
		settings.findViewById(R.id.help).performClick();
		Intent help = Env.waitForNextActivity(1000);
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		// Help must open an ACTION_VIEW intent whose data is exactly AppConfig.helpUrl.
		assertEquals(AppConfig.helpUrl, help.getDataString());
		settings.findViewById(R.id.check_update_layout).performClick();
		Env.settle(1500);
		assertTrue(ShadowToast.showedToast("已经是最新版本"));

		// A file is created in the app's cache directory so that clearing can be seen;
		// createNewFile returns false if the file already exists, which fails the test.
		File cached = new File(settings.getDir("cache", 0), "page.html");
		assertTrue(cached.createNewFile());
		settings.findViewById(R.id.clear_cache_layout).performClick();
		// Clearing runs only after the positive button of the confirmation dialog is pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Env.settle(200);
		assertTrue(!cached.exists());

		PersonAdviseActivity advise = open(settings, R.id.feedback_layout, PersonAdviseActivity.class);
		advise.findViewById(R.id.personcenter_advise_submit_btn).performClick();
		// Submitting with an empty box is refused with a toast before any request.
		assertTrue(ShadowToast.showedToast("请输入建议内容"));
		type(advise, R.id.personadvice_edit_input, "希望增加夜间模式");
		advise.findViewById(R.id.personcenter_advise_submit_btn).performClick();
		Env.settle(1500);
		assertTrue(ShadowToast.showedToast("建议提交成功。感谢您的建议，我们将尽快处理。"));
		// After a successful submit the input box must be emptied.
		assertEquals("", ((EditText) advise.findViewById(R.id.personadvice_edit_input)).getText().toString());
		assertTrue(Env.server().userField("zhoujiu", "feedback").contains("希望增加夜间模式"));
	}

	@Test
	public void messageRemindersSwitchOnServerAndInUser() throws Exception {
		PersonCenterActivity c = centre("zhoujiu", "zhou2024a");
		PersonMessageActivity msg = open(c, R.id.personcenter_message_item, PersonMessageActivity.class);
		Switch push = (Switch) msg.findViewById(R.id.pushRemindSwitch);
		Switch chat = (Switch) msg.findViewById(R.id.chatRemindSwitch);
		// The switches start from the user's saved settings: push on and chat off.
		assertTrue(push.isChecked() && !chat.isChecked());
		chat.setChecked(true);
		Env.settle(1500);
		push.setChecked(false);
		Env.settle(1500);
		String remind = Env.server().userField("zhoujiu", "remind");
		// Remind settings are saved as JSON entries of name and onoff; turning push off gives name
		// 1 with onoff 0, and turning chat on gives name 2 with onoff 1.
		assertTrue(remind, remind.contains("{\"name\":\"1\",\"onoff\":0}") && remind.contains("{\"name\":\"2\",\"onoff\":1}"));
		// The cached user's remind map must hold the same values, 2 to 1 and 1 to 0, as the
		// server.
		assertEquals(Integer.valueOf(1), UserSessionManager.getInstance().loadUserInfo().getRemindMap().get("2"));
		assertEquals(Integer.valueOf(0), UserSessionManager.getInstance().loadUserInfo().getRemindMap().get("1"));
	}

	@Test
	public void mobileBindsWithSmsCodeThenChangesAndUnbinds() throws Exception {
		PersonCenterActivity c = centre("qianshi", "qian2024a");
		PersonSecureActivity secure = open(c, R.id.psci2_secure_lyt, PersonSecureActivity.class);
		assertTrue(texts(secure).contains("未绑定"));
		UserBindMobileActivity bind = open(secure, R.id.mobile_bind_layout, UserBindMobileActivity.class);
		type(bind, R.id.bind_mobile_mobile_edit, "13800000001");
		bind.findViewById(R.id.bind_mobile_next_layout).performClick();
		Env.settle(1500);
		// 13800000001 is already bound to another account, whose name the toast shows masked, so
		// binding is refused on the first screen.
		assertTrue(ShadowToast.showedToast("该手机号已经绑定z******n了"));
		type(bind, R.id.bind_mobile_mobile_edit, "13900000010");
		UserBindValidCodeActivity code = open(bind, R.id.bind_mobile_next_layout, UserBindValidCodeActivity.class);
		assertTrue(texts(code).contains("验证码已经发送到手机：13900000010"));
		String sms = Env.server().smsCodeFor("13900000010");
		// The wrong code is chosen so it never equals the real one: 111111 if the sent code is
		// 000000, otherwise 000000.
		type(code, R.id.bind_valid_code_edit, sms.equals("000000") ? "111111" : "000000");
		code.findViewById(R.id.bind_mobile_valid_code_layout).performClick();
		Env.settle(1500);
		assertTrue(ShadowToast.showedToast("验证码错误或过期"));
		type(code, R.id.bind_valid_code_edit, sms);
		code.findViewById(R.id.bind_mobile_valid_code_layout).performClick();
		// The code screen's result goes back to the bind screen and then the bind screen's to the
		// security screen, in that order, before the security text is read again.
		back(bind, code);
		back(secure, bind);
		assertEquals("13900000010", Env.server().userField("qianshi", "mobile"));
		assertTrue(texts(secure).contains("已绑定"));

		UserBindChangeMobileActivity bound = open(secure, R.id.mobile_bind_layout, UserBindChangeMobileActivity.class);
		UserChangeMobileActivity change = open(bound, R.id.bind_mobile_change_layout, UserChangeMobileActivity.class);
		type(change, R.id.change_mobile_old_edit, "13900000010");
		type(change, R.id.change_mobile_new_edit, "13900000011");
		// Right after the first code: the new number still gets its own.
		code = open(change, R.id.change_mobile_next_layout, UserBindValidCodeActivity.class);
		// The code is read from the server for the new number 13900000011, not the old one.
		type(code, R.id.bind_valid_code_edit, Env.server().smsCodeFor("13900000011"));
		code.findViewById(R.id.bind_mobile_valid_code_layout).performClick();
		back(change, code);
		back(bound, change);
		back(secure, bound);
		assertEquals("13900000011", Env.server().userField("qianshi", "mobile"));

		bound = open(secure, R.id.mobile_bind_layout, UserBindChangeMobileActivity.class);
		UserUnBindMobileActivity unbind = open(bound, R.id.bind_mobile_unbind_layout, UserUnBindMobileActivity.class);
		type(unbind, R.id.mobile_input, "13900000010");
		unbind.findViewById(R.id.submit_layout).performClick();
		// Unbinding needs the number now bound; the earlier number 13900000010 is refused with a
		// toast.
		assertTrue(ShadowToast.showedToast("输入手机号码不正确，请重新输入原来绑定的手机号"));
		type(unbind, R.id.mobile_input, "13900000011");
		unbind.findViewById(R.id.submit_layout).performClick();
		back(bound, unbind);
		back(secure, bound);
		// After unbinding the saved mobile is an empty string and the security screen shows the
		// unbound text again.
		assertEquals("", Env.server().userField("qianshi", "mobile"));
		assertTrue(texts(secure).contains("未绑定"));
	}

	@Test
	public void mailboxNeedsVerificationAndProfileDataIsSaved() throws Exception {
		PersonCenterActivity c = centre("zhoujiu", "zhou2024a");
		c.findViewById(R.id.personcenter_mailbox_item).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// This user has not completed real-name verification, so the mailbox row shows a dialog
		// instead of opening the mailbox; its positive button leads to the info screen.
		assertEquals("需要完成实名认证才能使用市民信箱!", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Env.settle(200);
		PersonInfoActivity info = Env.start(next(PersonInfoActivity.class));
		UserFillDataActivity data = open(info, R.id.mobileLayout, UserFillDataActivity.class);
		// The social security field is taken as the second child, index 1, of its layout.
		EditText sscard = (EditText) ((ViewGroup) data.findViewById(R.id.fill_data_sscard_layout)).getChildAt(1);
		sscard.setText("A1234567");
		data.findViewById(R.id.fill_data_submit).performClick();
		// A1234567 has eight characters and is refused by the nine-character rule; A12345678 has
		// nine and is accepted.
		assertTrue(ShadowToast.showedToast("社保卡号必须由9位字母或数字组成"));
		sscard.setText("A12345678");
		data.findViewById(R.id.fill_data_submit).performClick();
		Env.settle(1500);
		assertTrue(ShadowToast.showedToast("补全资料成功"));
		assertTrue(data.isFinishing());
		// The filled data is stored as JSON in the profile field, which must hold the sscard
		// value.
		assertTrue(Env.server().userField("zhoujiu", "profile").contains("\"sscard\":\"A12345678\""));
	}

	@Test
	public void verifiedUserOpensCityMailbox() throws Exception {
		PersonCenterActivity c = centre("sunyi", "sun2024a");
		c.findViewById(R.id.personcenter_mailbox_item).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A verified user whose mailbox is not open gets a prompt to open it; its positive button
		// starts the mailbox form.
		assertEquals("您的市民信箱尚未开通，是否立即开通!", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Env.settle(200);
		OpenUserMailboxActivity mailbox = Env.start(next(OpenUserMailboxActivity.class));
		String t = texts(mailbox);
		// The form shows the user name, the real name and the ID number masked in the middle.
		assertTrue(t, t.contains("sunyi") && t.contains("孙一") && t.contains("310104********5512"));
		mailbox.findViewById(R.id.btn_mailbox_submit).performClick();
		// The toast is checked once the mailbox screen has finished and its result reached the
		// centre.
		back(c, mailbox);
		assertTrue(ShadowToast.showedToast("邮箱开通成功"));
		assertEquals("sunyi", Env.server().userField("sunyi", "smmail"));
		// After opening, the server holds smmail equal to the username and mailboxType 1.
		assertEquals("1", Env.server().userField("sunyi", "mailboxType"));
	}

	@Test
	public void verifiedUserWithoutMobileOpensCityMailbox() throws Exception {
		PersonCenterActivity c = centre("sunliu", "sun2024b");
		c.findViewById(R.id.personcenter_mailbox_item).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Env.settle(200);
		OpenUserMailboxActivity mailbox = Env.start(next(OpenUserMailboxActivity.class));
		// For a user without a bound mobile the form must show the placeholder text where the
		// number would be.
		assertTrue(texts(mailbox).contains("暂无"));
	}

	/** The older ID-photo screen, from its portal tile: no photo is refused, the camera's photo is shown and goes for review. */
	@Test
	public void olderUpgradeScreenSendsTheIdPhotoForReview() throws Exception {
		// This test signs in through Env.main and finds the portal tile by the code 290, rather
		// than going through the centre.
		MainActivity main = Env.main("tangwu", "tang2024a");
		Env.tile(main.getWindow().getDecorView(), "290").performClick();
		UpgradeUserActivity upgrade = Env.start(Env.waitForNextActivity(3000));
		assertTrue(texts(upgrade), texts(upgrade).contains("唐五") && texts(upgrade).contains("310104199406067718"));
		upgrade.findViewById(R.id.submit_button).performClick();
		// Submitting before any photo is chosen is refused with a toast.
		assertTrue(ShadowToast.showedToast("请选择并上传用户证件照！"));
		upgrade.findViewById(R.id.name_idcard_layout).performClick();
		// The ID photo row opens a popup window; its camera option starts the camera.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_camera).performClick();
		// The camera is started for a result, so its intent is read from the shadow's
		// started-for-result queue.
		Intent camera = shadowOf(upgrade).getNextStartedActivityForResult().intent;
		Env.shoot(upgrade, camera);
		upgrade.findViewById(R.id.status_icon).performClick();
		Intent view = shadowOf(upgrade).getNextStartedActivity();
		// Tapping the status icon must open IDPhotoActivity, whose image view has to hold a
		// drawable from the photo taken.
		assertEquals(IDPhotoActivity.class.getName(), view.getComponent().getClassName());
		IDPhotoActivity shown = Env.start(view);
		assertNotNull(((android.widget.ImageView) shown.findViewById(R.id.img_id_photo)).getDrawable());
		upgrade.findViewById(R.id.submit_button).performClick();
		Env.settle(1500);
		assertTrue(ShadowToast.showedToast("实名认证申请已提交，请等待审核"));
		assertTrue(upgrade.isFinishing());
		// After a successful submit the screen finishes and the server's verify field becomes 2.
		assertEquals("2", Env.server().userField("tangwu", "verify"));
	}
}
