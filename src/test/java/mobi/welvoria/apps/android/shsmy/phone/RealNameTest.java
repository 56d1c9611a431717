/*
 * Walks the real-name verification flows from the profile's verification row, using screen helpers
 * inherited from PersonScreens, against the server from Env.server(). upgrade opens the
 * name-and-ID screen and keeps the profile screen in info, so each flow can later unwind back to
 * it. methods submits name and ID and returns the method list, and titles and pick read and tap
 * that list. addPhoto supplies an application photo by writing the file the camera intent names.
 * Each test checks the server's user fields afterwards (activetype, idcard, verify, realname). The
 * @Config line installs DeviceCamera and DeviceSurface so that the face-check screens can take
 * pictures and draw.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import com.dalvavex.szt.activity.AuthActivity;
import com.dalvavex.szt.activity.AuthMainActivity;
import com.dalvavex.szt.activity.PictureActivity;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonCenterActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonInfoActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.NewUpgradeUserActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.NewUserAuthMethodActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.welvoria.apps.android.shsmy.phone.Env.texts;

/**
 * Real-name verification from the profile's verification row: name and ID, then a method. The face check's
 * camera and display are a device's: plain shadows below stand in for them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealNameTest.DeviceCamera.class, RealNameTest.DeviceSurface.class})
public class RealNameTest extends PersonScreens {

	// The profile screen the current flow started from. upgrade and some tests set it, and
	// back(info, up) needs it set before the name-and-ID screen can return to it.
	PersonInfoActivity info;

	/** Person centre → profile → verification row → the name-and-ID screen. */
	NewUpgradeUserActivity upgrade(String username, String password) throws Exception {
		PersonCenterActivity c = centre(username, password);
		info = open(c, R.id.personcenter_nickname_item, PersonInfoActivity.class);
		// The profile must read as unverified before the verification row is opened.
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
			// Renders each row through getView and collects its texts, one line per row, so
			// startsWith checks the first method offered.
			sb.append(Env.texts(list.getAdapter().getView(i, null, list))).append("\n");
		}
		return sb.toString();
	}

	static void pick(UserAuthMethodActivity m, int row) {
		ListView list = (ListView) m.findViewById(R.id.auth_method_list);
		// Passes the row's view along with row as both position and id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	@Test
	public void idAlreadyUsedIsRefusedAndRunningNumberVerifies() throws Exception {
		NewUpgradeUserActivity up = upgrade("wuyi", "wuyi2024a");
		type(up, R.id.edt_name, "吴一");
		type(up, R.id.edt_idcard, "31010419930505661");
		// A 17-digit ID is refused with a toast right on the tap, with no settle needed.
		up.findViewById(R.id.btn_submit).performClick();
		assertTrue(ShadowToast.showedToast("您输入的身份证号码长度不是18位！"));
		// An ID that another account has already verified is refused with a dialog naming that
		// account in masked form, and no screen opens.
		type(up, R.id.edt_name, "孙一");
		type(up, R.id.edt_idcard, "310104198001015512");
		up.findViewById(R.id.btn_submit).performClick();
		Env.settle(1500);
		assertEquals("su****i已使用此身份证完成实名认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(Env.waitForNextActivity(10) == null);

		UserAuthMethodActivity m = methods(up, "吴一", "310104199305056617");
		String t = titles(m);
		// For this ID the first row is the running-number method, and the collective method is not
		// offered.
		assertTrue(t, t.startsWith("使用流水号激活") && t.contains("通过证件照审核") && !t.contains("集体受理用户激活"));
		pick(m, 0);
		UserAuthByRunningNoActivity seq = Env.start(next(UserAuthByRunningNoActivity.class));
		type(seq, R.id.auth_running_no_input, "SQ20240001");
		// A wrong password is refused with a toast. Only the password is then retyped; the running
		// number keeps its text.
		type(seq, R.id.auth_5876no_input, "000000");
		seq.findViewById(R.id.auth_submit_button).performClick();
		Env.settle(1500);
		assertTrue(ShadowToast.showedToast("认证失败，激活码或密码不正确"));
		type(seq, R.id.auth_5876no_input, "628514");
		seq.findViewById(R.id.auth_submit_button).performClick();
		// Each back call returns from a child screen to its parent, and the success toast is
		// asserted only once the chain reaches the profile.
		back(m, seq);
		back(up, m);
		back(info, up);
		assertTrue(ShadowToast.showedToast("认证成功"));
		// Activation is stored as activetype 80, together with the submitted ID.
		assertEquals("80", Env.server().userField("wuyi", "activetype"));
		assertEquals("310104199305056617", Env.server().userField("wuyi", "idcard"));
	}

	/**
	 * With tracing on, name and ID also go to the CA check (sealed with the server's seeded RSA key): a name the ID
	 * is not registered under gets the method list and the server's message; the registered pair opens the new
	 * method grid, whose ID-photo method files an application.
	 */
	@Test
	public void caCheckWithTracingOpensTheNewMethodGrid() throws Exception {
		// A static setting shared by every test in the JVM, so the finally block turns it off
		// whatever happens.
		AppConfig.tracingEnabled = true;
		try {
			NewUpgradeUserActivity up = upgrade("luoqi", "luo2024a");
			type(up, R.id.edt_name, "罗八");
			type(up, R.id.edt_idcard, "310104199611117713");
			up.findViewById(R.id.btn_submit).performClick();
			// A name that does not match the ID still opens the old method list, and the server's
			// message is shown as a toast.
			next(UserAuthMethodActivity.class);
			assertTrue(ShadowToast.showedToast("姓名与身份证号码不一致"));
			// Only the name is retyped; the ID field keeps its text, and the matching pair then
			// opens the grid.
			type(up, R.id.edt_name, "罗七");
			up.findViewById(R.id.btn_submit).performClick();
			NewUserAuthMethodActivity m = Env.start(next(NewUserAuthMethodActivity.class));
			GridView grid = (GridView) m.findViewById(R.id.gv_auth_method);
			// Grid position 0 is the ID-photo method.
			View photo = grid.getAdapter().getView(0, null, grid);
			assertTrue(texts(photo).contains("证件照"));
			grid.performItemClick(photo, 0, 0);
			UserAuthApplyInfoActivity apply = Env.start(next(UserAuthApplyInfoActivity.class));
			Env.settle(500);
			addPhoto(apply);
			apply.findViewById(R.id.btn_close).performClick();
			back(m, apply);
			back(up, m);
			back(info, up);
			assertTrue(ShadowToast.showedToast("提交成功，请等待审核"));
			// verify "2" is the value the profile later shows as under review in
			// idPhotoApplicationGoesPendingAndShowsItsPhoto.
			assertEquals("2", Env.server().userField("luoqi", "verify"));
		} finally {
			AppConfig.tracingEnabled = false;
		}
	}

	@Test
	public void collectiveCodeIsOfferedForItsIdAndVerifies() throws Exception {
		// The collective method is offered for this ID, at row 1.
		UserAuthMethodActivity m = methods(upgrade("chener", "chen2024a"), "陈二", "310104199406067710");
		String t = titles(m);
		assertTrue(t, t.contains("集体受理用户激活") && !t.contains("由微信获得的激活码"));
		pick(m, 1);
		UserAuthByCollectiveActivity code = Env.start(next(UserAuthByCollectiveActivity.class));
		type(code, R.id.auth_collective_reception_id_input, "JT7731");
		type(code, R.id.auth_collective_fingerprint_id_input, "13900000013");
		code.findViewById(R.id.auth_submit_button).performClick();
		back(m, code);
		// Activation stores activetype 80 and the name that was entered.
		assertEquals("80", Env.server().userField("chener", "activetype"));
		assertEquals("陈二", Env.server().userField("chener", "realname"));
	}

	/** The apply screen's photo button → the photo screen → a camera shot → back with the photo. */
	static void addPhoto(UserAuthApplyInfoActivity apply) throws Exception {
		// On the apply screen, btn_cancel is the button that opens the photo screen.
		UserPhotoActivity photo = open(apply, R.id.btn_cancel, UserPhotoActivity.class);
		photo.findViewById(R.id.camerabtu).performClick();
		// The camera intent's "output" extra carries the Uri the screen expects. The test writes a
		// 64x48 PNG to that path, then returns RESULT_OK with null data, so the screen has to read
		// the file it named.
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
		// flag "1" marks a new application, with the name from the earlier step already filled in.
		assertEquals("1", applyIntent.getStringExtra("flag"));
		UserAuthApplyInfoActivity apply = Env.start(applyIntent);
		Env.settle(500);
		assertEquals("何七", ((EditText) apply.findViewById(R.id.edt_realname)).getText().toString());
		addPhoto(apply);
		// Takes the hit count before submitting, so the check proves that exactly one
		// customerValidate call is made.
		int photos = Env.server().hits("/api/account/verify/customerValidate");
		apply.findViewById(R.id.btn_close).performClick();
		back(m, apply);
		assertTrue(ShadowToast.showedToast("提交成功，请等待审核"));
		assertEquals(photos + 1, Env.server().hits("/api/account/verify/customerValidate"));
		assertEquals("2", Env.server().userField("heqi", "verify"));

		info = open(centre("heqi", "he2024a"), R.id.personcenter_nickname_item, PersonInfoActivity.class);
		assertTrue(texts(info).contains("审核中"));
		Intent pending = click(info, R.id.verifyLayout);
		// For a pending application the row sends flag "2" and an image URL under /photo/, and the
		// screen loads that image into iv_material.
		assertEquals("2", pending.getStringExtra("flag"));
		assertTrue(pending.getStringExtra("imgUrl").contains("/photo/"));
		UserAuthApplyInfoActivity shown = Env.start(pending);
		Env.settle(1500);
		assertTrue(texts(shown).contains("关闭") && texts(shown).contains("何七"));
		assertTrue(((ImageView) shown.findViewById(R.id.iv_material)).getDrawable() != null);
	}

	static Intent click(android.app.Activity a, int id) {
		// Taps the view and waits up to 5000 ms for a started activity, failing if none arrives.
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
		// A rejected application reopens with flag "3". Submitting without a photo is refused
		// first, and then a 17-digit ID is refused even with a photo.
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
		// With 18 digits and a photo the screen finishes, and verify returns to "2".
		assertTrue(apply.isFinishing());
		assertEquals("2", Env.server().userField("liuer", "verify"));
	}

	@Test
	public void passedVerificationShowsNameAndMaskedId() throws Exception {
		info = open(centre("sunyi", "sun2024a"), R.id.personcenter_nickname_item, PersonInfoActivity.class);
		assertTrue(texts(info).contains("已认证"));
		UserAuthPassedActivity passed = open(info, R.id.verifyLayout, UserAuthPassedActivity.class);
		String t = texts(passed);
		// The masked ID keeps the first and last digits, with 16 stars between them: 1 + 16 + 1 =
		// 18.
		assertTrue(t, t.contains("孙一") && t.contains("3****************2"));
	}

	/** Taps the button of the first-use tip that a face-check screen lays over itself. */
	static void closeTip(Activity a) {
		// Searches the views held by the window manager shadow, which include overlays added apart
		// from the content view, for the first that contains reg_btn. It fails if none does.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
			if (v.findViewById(R.id.reg_btn) != null) {
				v.findViewById(R.id.reg_btn).performClick();
				return;
			}
		}
		throw new AssertionError("no tip on " + a);
	}

	/**
	 * The face check from the method list: the vendor's screens start from a worker thread and the picture
	 * screen takes the camera's photo, but the native library is absent, so no photo passes its check: each shot
	 * is retaken without a word until the code's retry limit hands the photo on anyway. The liveness screen then
	 * waits for detections that only the library makes, so no result screen opens and the method list gets none.
	 */
	@Test
	public void faceCheckWithoutItsLibraryRetakesUntilTheLimitAndNeverAnswers() throws Exception {
		// The setup that follows reports a camera feature, registers camera 0 as front-facing,
		// mounts external storage, and gives every media source a 1000 ms duration.
		Env.allowEmbeddedActivities(); // the picture screen embeds its camera view, as on a device without sandboxed SDKs
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera", true);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // the app's sounds
		UserAuthMethodActivity m = methods(upgrade("jiangshi", "jiang2024a"), "江十", "310104199709099912");
		m.findViewById(R.id.auth_action_button).performClick();
		assertTrue(ShadowToast.showedToast("人脸识别开启中"));
		Intent main = next(AuthMainActivity.class);
		// The providerName extra must carry the vendor value the method list passes on.
		assertEquals("JunYu", main.getStringExtra("providerName"));
		Env.start(main);
		PictureActivity picture = Env.start(next(PictureActivity.class));
		closeTip(picture);
		// Toast count before the shots, so that the loop can be shown to retake pictures without
		// showing any toast.
		int toasts = ShadowToast.shownToastCount();
		int shots = 0;
		// The loop is bounded at the expected limit. While the screen is still open, each shot
		// must leave the next button unclickable.
		while (shots < 20000 && !picture.isFinishing()) {
			picture.findViewById(R.id.camera_btn).performClick();
			shots++;
			assertTrue(picture.isFinishing() || !picture.findViewById(R.id.login_btn_next).isClickable());
		}
		assertTrue(picture.isFinishing());
		assertEquals(20000, shots); // the picture screen's retry limit
		assertEquals(toasts, ShadowToast.shownToastCount());

		// Builds the screen through a controller from its recorded intent, so that the lifecycle
		// can be walked to destroy afterwards.
		ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class, next(AuthActivity.class)).setup();
		closeTip(auth.get());
		Env.settle(3000);
		assertEquals("成功 | 失败 | ", texts(auth.get())); // only the two result labels: no prompt, count or result, the library reports nothing
		assertNull(Env.waitForNextActivity(10)); // no result screen
		// An ACTION_UP back key finishes the screen. pause, stop and destroy then run, and the
		// settle gives any result delivery time to happen.
		auth.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(auth.get().isFinishing());
		auth.pause().stop().destroy();
		Env.settle(500);
		assertNull(Env.waitForNextActivity(10)); // the method list opens no face result
		// The method list stays open and receives no result.
		assertFalse(m.isFinishing());
	}

	/** The device's camera: a picture taken hands the JPEG callback a JPEG of the picture size set. */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		@RealObject Camera camera;
		/**
		 * Built once, on the first takePicture, from the picture size set at that moment and then
		 * reused, so later size changes are not reflected.
		 */
		byte[] picture;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			if (picture == null) {
				// A blank bitmap of the configured picture size, compressed as JPEG at quality 90.
				Camera.Size size = getParameters().getPictureSize();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
				picture = out.toByteArray();
			}
			// Calls shutter and then jpeg, each only if non-null. The raw callback is never
			// called.
			if (shutter != null) {
				shutter.onShutter();
			}
			if (jpeg != null) {
				jpeg.onPictureTaken(picture, camera);
			}
		}
	}

	/** The device's display: a surface view, once shown, has a surface and tells its holder's callbacks. */
	@Implements(SurfaceView.class)
	public static class DeviceSurface extends ShadowSurfaceView {
		@RealObject SurfaceView view;
		/**
		 * One holder per shadowed view. getHolder returns it, so callbacks the app adds are the
		 * ones onAttachedToWindow calls.
		 */
		final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			// Built through Surface's hidden no-argument constructor, and the same instance is
			// returned on every getSurface call.
			final Surface surface = ReflectionHelpers.callConstructor(Surface.class);

			@Override
			public Surface getSurface() {
				return surface;
			}
		};

		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}

		@Implementation
		protected void onAttachedToWindow() {
			// surfaceCreated goes to each callback already added, then surfaceChanged follows with
			// the view's current size. Callbacks added after attachment get neither.
			for (SurfaceHolder.Callback c : holder.getCallbacks()) {
				c.surfaceCreated(holder);
			}
			holder.emitSurfaceChanged(PixelFormat.TRANSLUCENT, view.getWidth(), view.getHeight());
		}
	}

	@Test
	public void alipayMethodWhereOfferedVerifiesWithItsAuthCode() throws Exception {
		UserAuthMethodActivity m;
		// The flag is on only while the method list is built, and the finally block resets it for
		// later tests.
		AppConfig.useLocalServer = true; // the setting under which the method list offers Alipay
		try {
			m = methods(upgrade("songyi", "song2024a"), "宋一", "310104199608089918");
		} finally {
			AppConfig.useLocalServer = false;
		}
		String t = titles(m);
		assertTrue(t, t.contains("通过支付宝授权认证"));
		// Row 2 is the authorization method here. The settle lets it complete, the success toast
		// show and the method list finish.
		pick(m, 2);
		Env.settle(2000);
		assertTrue(ShadowToast.showedToast("支付宝认证成功"));
		assertTrue(m.isFinishing());
		assertEquals("80", Env.server().userField("songyi", "activetype"));
	}
}
