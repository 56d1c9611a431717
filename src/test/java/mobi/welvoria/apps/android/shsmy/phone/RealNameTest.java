package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import com.dalvavex.szt.activity.AuthMainActivity;
import com.dalvavex.szt.activity.PictureActivity;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonCenterActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonInfoActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.NewUpgradeUserActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserAuthByCollectiveActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserAuthByRunningNoActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserAuthApplyInfoActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserAuthMethodActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserAuthPassedActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.welvoria.apps.android.shsmy.phone.Env.texts;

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

	/** The apply screen's photo button → the photo screen → a camera shot → back with the photo. */
	static void addPhoto(UserAuthApplyInfoActivity apply) throws Exception {
		UserPhotoActivity photo = open(apply, R.id.btn_cancel, UserPhotoActivity.class);
		photo.findViewById(R.id.camerabtu).performClick();
		Intent camera = Env.waitForNextActivity(1000);
		try (FileOutputStream out = new FileOutputStream(new File(((Uri) camera.getParcelableExtra("output")).getPath()))) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
		back(apply, photo);
	}

	@Test
	public void idPhotoApplicationGoesPendingAndShowsItsPhoto() throws Exception {
		UserAuthMethodActivity m = methods(upgrade("heqi", "he2024a"), "何七", "310104199507078814");
		pick(m, 1);
		Intent applyIntent = next(UserAuthApplyInfoActivity.class);
		assertEquals("1", applyIntent.getStringExtra("flag"));
		UserAuthApplyInfoActivity apply = Env.start(applyIntent);
		Env.settle(500);
		assertEquals("何七", ((EditText) apply.findViewById(R.id.edt_realname)).getText().toString());
		addPhoto(apply);
		int photos = Env.server().hits("/api/account/verify/customerValidate");
		apply.findViewById(R.id.btn_close).performClick();
		back(m, apply);
		assertTrue(ShadowToast.showedToast("提交成功，请等待审核"));
		assertEquals(photos + 1, Env.server().hits("/api/account/verify/customerValidate"));
		assertEquals("2", Env.server().userField("heqi", "verify"));

		info = open(centre("heqi", "he2024a"), R.id.personcenter_nickname_item, PersonInfoActivity.class);
		assertTrue(texts(info).contains("审核中"));
		Intent pending = click(info, R.id.verifyLayout);
		assertEquals("2", pending.getStringExtra("flag"));
		assertTrue(pending.getStringExtra("imgUrl").contains("/photo/"));
		UserAuthApplyInfoActivity shown = Env.start(pending);
		Env.settle(1500);
		assertTrue(texts(shown).contains("关闭") && texts(shown).contains("何七"));
		assertTrue(((ImageView) shown.findViewById(R.id.iv_material)).getDrawable() != null);
	}

	static Intent click(android.app.Activity a, int id) {
		a.findViewById(id).performClick();
		Intent next = Env.waitForNextActivity(5000);
		assertTrue(next != null);
		return next;
	}

	@Test
	public void rejectedApplicationNeedsPhotoToResubmit() throws Exception {
		info = open(centre("liuer", "liu2024a"), R.id.personcenter_nickname_item, PersonInfoActivity.class);
		assertTrue(texts(info).contains("审核失败"));
		Intent rejected = click(info, R.id.verifyLayout);
		assertEquals("3", rejected.getStringExtra("flag"));
		UserAuthApplyInfoActivity apply = Env.start(rejected);
		Env.settle(1000);
		apply.findViewById(R.id.btn_close).performClick();
		assertTrue(ShadowToast.showedToast("请确认是否已添加本人与证件合照"));
		type(apply, R.id.edt_idcard, "31010419850202552");
		addPhoto(apply);
		apply.findViewById(R.id.btn_close).performClick();
		assertTrue(ShadowToast.showedToast("您输入的身份证号码长度不是18位！"));
		type(apply, R.id.edt_idcard, "310104198502025524");
		apply.findViewById(R.id.btn_close).performClick();
		Env.settle(1500);
		assertTrue(apply.isFinishing());
		assertEquals("2", Env.server().userField("liuer", "verify"));
	}

	@Test
	public void passedVerificationShowsNameAndMaskedId() throws Exception {
		info = open(centre("sunyi", "sun2024a"), R.id.personcenter_nickname_item, PersonInfoActivity.class);
		assertTrue(texts(info).contains("已认证"));
		UserAuthPassedActivity passed = open(info, R.id.verifyLayout, UserAuthPassedActivity.class);
		String t = texts(passed);
		assertTrue(t, t.contains("孙一") && t.contains("3****************2"));
	}

	/**
	 * The face check starts the vendor's screens from a worker thread; the host has no camera surface, so no
	 * picture is taken and the picture screen keeps the user there with its own message.
	 */
	@Test
	public void faceCheckOpensThePictureScreenWhichNeedsAPhoto() throws Exception {
		Env.allowEmbeddedActivities(); // the picture screen embeds its camera view, as on a device without sandboxed SDKs
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera", true);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front);
		UserAuthMethodActivity m = methods(upgrade("jiangshi", "jiang2024a"), "江十", "310104199608089918");
		m.findViewById(R.id.auth_action_button).performClick();
		assertTrue(ShadowToast.showedToast("人脸识别开启中"));
		Intent main = next(AuthMainActivity.class);
		assertEquals("JunYu", main.getStringExtra("providerName"));
		Env.start(main);
		PictureActivity picture = Env.start(next(PictureActivity.class));
		Env.settle(500);
		picture.findViewById(R.id.camera_btn).performClick();
		picture.findViewById(R.id.login_btn_next).performClick();
		assertTrue(ShadowToast.showedToast("请先拍照"));
		assertTrue(!picture.isFinishing());
	}

	@Test
	public void alipayMethodWhereOfferedVerifiesWithItsAuthCode() throws Exception {
		UserAuthMethodActivity m;
		AppConfig.useLocalServer = true; // the setting under which the method list offers Alipay
		try {
			m = methods(upgrade("songyi", "song2024a"), "宋一", "310104199608089918");
		} finally {
			AppConfig.useLocalServer = false;
		}
		String t = titles(m);
		assertTrue(t, t.contains("通过支付宝授权认证"));
		pick(m, 2);
		Env.settle(2000);
		assertTrue(ShadowToast.showedToast("支付宝认证成功"));
		assertTrue(m.isFinishing());
		assertEquals("80", Env.server().userField("songyi", "activetype"));
	}
}
