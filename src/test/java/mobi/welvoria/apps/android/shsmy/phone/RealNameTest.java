package mobi.welvoria.apps.android.shsmy.phone;

import android.widget.ListView;

import mobi.welvoria.apps.android.shsmy.phone.ui.PersonCenterActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonInfoActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.NewUpgradeUserActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserAuthByCollectiveActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserAuthByRunningNoActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserAuthMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification from the profile's verification row: name and ID, then a method. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest extends PersonScreens {

	PersonInfoActivity info;

	/** Person centre → profile → verification row → the name-and-ID screen. */
	NewUpgradeUserActivity upgrade(String username, String password) throws Exception {
		PersonCenterActivity c = centre(username, password);
		info = open(c, R.id.personcenter_nickname_item, PersonInfoActivity.class);
		assertTrue(texts(info).contains("未认证"));
		return open(info, R.id.verifyLayout, NewUpgradeUserActivity.class);
	}

	/** Types name and ID and submits; returns the method list the app opens. */
	static UserAuthMethodActivity methods(NewUpgradeUserActivity up, String name, String idcard) throws Exception {
		type(up, R.id.edt_name, name);
		type(up, R.id.edt_idcard, idcard);
		return open(up, R.id.btn_submit, UserAuthMethodActivity.class);
	}

	/** The titles of the method list's rows, in order. */
	static String titles(UserAuthMethodActivity m) {
		ListView list = (ListView) m.findViewById(R.id.auth_method_list);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(Env.texts(list.getAdapter().getView(i, null, list))).append("\n");
		}
		return sb.toString();
	}

	static void pick(UserAuthMethodActivity m, int row) {
		ListView list = (ListView) m.findViewById(R.id.auth_method_list);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	@Test
	public void idAlreadyUsedIsRefusedAndRunningNumberVerifies() throws Exception {
		NewUpgradeUserActivity up = upgrade("wuyi", "wuyi2024a");
		type(up, R.id.edt_name, "吴一");
		type(up, R.id.edt_idcard, "31010419930505661");
		up.findViewById(R.id.btn_submit).performClick();
		assertTrue(ShadowToast.showedToast("您输入的身份证号码长度不是18位！"));
		type(up, R.id.edt_name, "孙一");
		type(up, R.id.edt_idcard, "310104198001015512");
		up.findViewById(R.id.btn_submit).performClick();
		Env.settle(1500);
		assertEquals("su****i已使用此身份证完成实名认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(Env.waitForNextActivity(10) == null);

		UserAuthMethodActivity m = methods(up, "吴一", "310104199305056617");
		String t = titles(m);
		assertTrue(t, t.startsWith("使用流水号激活") && t.contains("通过证件照审核") && !t.contains("集体受理用户激活"));
		pick(m, 0);
		UserAuthByRunningNoActivity seq = Env.start(next(UserAuthByRunningNoActivity.class));
		type(seq, R.id.auth_running_no_input, "SQ20240001");
		type(seq, R.id.auth_5876no_input, "000000");
		seq.findViewById(R.id.auth_submit_button).performClick();
		Env.settle(1500);
		assertTrue(ShadowToast.showedToast("认证失败，激活码或密码不正确"));
		type(seq, R.id.auth_5876no_input, "628514");
		seq.findViewById(R.id.auth_submit_button).performClick();
		back(m, seq);
		back(up, m);
		back(info, up);
		assertTrue(ShadowToast.showedToast("认证成功"));
		assertEquals("80", Env.server().userField("wuyi", "activetype"));
		assertEquals("310104199305056617", Env.server().userField("wuyi", "idcard"));
	}

	@Test
	public void collectiveCodeIsOfferedForItsIdAndVerifies() throws Exception {
		UserAuthMethodActivity m = methods(upgrade("chener", "chen2024a"), "陈二", "310104199406067710");
		String t = titles(m);
		assertTrue(t, t.contains("集体受理用户激活") && !t.contains("由微信获得的激活码"));
		pick(m, 1);
		UserAuthByCollectiveActivity code = Env.start(next(UserAuthByCollectiveActivity.class));
		type(code, R.id.auth_collective_reception_id_input, "JT7731");
		type(code, R.id.auth_collective_fingerprint_id_input, "13900000013");
		code.findViewById(R.id.auth_submit_button).performClick();
		back(m, code);
		assertEquals("80", Env.server().userField("chener", "activetype"));
		assertEquals("陈二", Env.server().userField("chener", "realname"));
	}
}
