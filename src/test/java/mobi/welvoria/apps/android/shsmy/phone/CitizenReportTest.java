package mobi.welvoria.apps.android.shsmy.phone;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;

import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;
import mobi.welvoria.apps.android.shsmy.phone.smxs.ui.SMXSActivity;
import mobi.welvoria.apps.android.shsmy.phone.smxs.ui.SMXS_PicGalleryActivity;
import mobi.welvoria.apps.android.shsmy.phone.smxs.ui.SMXS_ReportActivity;
import mobi.welvoria.apps.android.shsmy.phone.smxs.ui.SMXS_ReportDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The citizen reports (smxs), reached from the portal's tile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CitizenReportTest {
	static {
		Env.server();
	}

	@Before
	@After
	public void fresh() throws Exception {
		new IocTest().freshDatabase();
	}

	static SMXSActivity open() throws Exception {
		Intent intent = IocTest.tile("zhangsan", "abc12345", "277");
		assertEquals(SMXSActivity.class.getName(), intent.getComponent().getClassName());
		SMXSActivity smxs = Env.start(intent);
		Env.settle(2500);
		return smxs;
	}

	private static String tab(SMXSActivity smxs, String tag) {
		Fragment f = smxs.getSupportFragmentManager().findFragmentByTag(tag);
		assertTrue(tag, f != null && f.isVisible());
		return IocTest.rows(f.getView());
	}

	@Test
	public void browseLatestAroundMineAndMap() throws Exception {
		SMXSActivity smxs = open();
		String latest = tab(smxs, "lastedViewFragment");
		assertTrue(latest, latest.contains("南京东路路灯不亮") && latest.contains("莘庄地铁站天桥护栏松动"));
		smxs.findViewById(R.id.around_tab).performClick();
		Env.settle(2500);
		String around = tab(smxs, "aroudViewFragment");
		assertTrue(around, around.contains("南京东路路灯不亮") && !around.contains("莘庄地铁站天桥护栏松动"));
		smxs.findViewById(R.id.my_tab).performClick();
		Env.settle(2500);
		String mine = tab(smxs, "myViewFragment");
		assertTrue(mine, mine.contains("人民广场地下通道积水") && !mine.contains("南京东路路灯不亮"));
		long t = android.os.SystemClock.uptimeMillis();
		smxs.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 400, 300, 0));
		smxs.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 300, 305, 0));
		smxs.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 150, 310, 0));
		Env.settle(500);
		assertTrue(smxs.getSupportFragmentManager().findFragmentByTag("aroudViewFragment").isVisible());
				smxs.findViewById(R.id.toggle_button).performClick();
		Env.settle(2500);
		Fragment map = smxs.getSupportFragmentManager().findFragmentByTag("mapViewFragment");
		assertTrue(map.isVisible());
		assertTrue(IocTest.markers((MapView) Env.find(map.getView(), v -> v instanceof MapView)) > 0);
	}

	@Test
	public void detailShowsTheReportItsPhotosAndCommentsAndSendsOne() throws Exception {
		SMXSActivity smxs = open();
		android.widget.ListView list = (android.widget.ListView) Env.find(
				smxs.getSupportFragmentManager().findFragmentByTag("lastedViewFragment").getView(), v -> v instanceof android.widget.ListView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.getTag() instanceof TaskReport && ((TaskReport) row.getTag()).getReportId() == 11L) {
				row.performClick();
			}
		}
		Intent intent = Env.waitForNextActivity(2000);
		assertEquals(SMXS_ReportDetailActivity.class.getName(), intent.getComponent().getClassName());
		SMXS_ReportDetailActivity detail = Env.start(intent);
		Env.settle(2500);
		String texts = Env.texts(detail.getWindow().getDecorView()) + IocTest.rows(detail.findViewById(R.id.list_view));
		assertTrue(texts, texts.contains("人民广场地下通道积水") && texts.contains("黄浦区人民大道") && texts.contains("早上路过也看到了"));
		assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.image_container)).getChildCount());
		((EditText) detail.findViewById(R.id.content_input)).setText("积水已经退了");
		detail.findViewById(R.id.comment_button).performClick();
		Env.settle(3000);
		texts = IocTest.rows(detail.findViewById(R.id.list_view));
		assertTrue(texts, texts.contains("积水已经退了") && texts.contains("早上路过也看到了"));
	}

	@Test
	public void composeSendsTheReportWithCameraAndGalleryPhotos() throws Exception {
		SMXSActivity smxs = open();
		smxs.findViewById(R.id.report_button).performClick();
		Intent intent = Env.waitForNextActivity(2000);
		assertEquals(SMXS_ReportActivity.class.getName(), intent.getComponent().getClassName());
		SMXS_ReportActivity report = Env.start(intent);
		report.findViewById(R.id.report_button).performClick();
		assertEquals("请输入话题内容！", ShadowToast.getTextOfLatestToast());
		assertFalse(report.isFinishing());
		((EditText) report.findViewById(R.id.content_input)).setText("外滩观景台栏杆破损");
		report.findViewById(R.id.pick_photo_16_action_camera).performClick();
		Intent camera = shadowOf(report).getNextStartedActivityForResult().intent;
		android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		java.io.File gallery = new java.io.File(report.getCacheDir(), "gallery.png");
		for (java.io.File f : new java.io.File[] {new java.io.File(out.getPath()), gallery}) {
			try (java.io.FileOutputStream fo = new java.io.FileOutputStream(f)) {
				android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fo);
			}
		}
		shadowOf(report).receiveResult(camera, android.app.Activity.RESULT_OK, null);
		report.findViewById(R.id.pick_photo_16_action_gallery).performClick();
		Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
		assertEquals(SMXS_PicGalleryActivity.class.getName(), pick.getComponent().getClassName());
		java.util.ArrayList<String> paths = new java.util.ArrayList<String>();
		paths.add(gallery.getAbsolutePath());
		shadowOf(report).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("picpaths", paths));
		report.findViewById(R.id.report_button).performClick();
		IocTest.runServices();
		assertTrue(report.isFinishing());
		assertTrue(server.Ioc.details().toString(), server.Ioc.details().contains("外滩观景台栏杆破损|0|2"));
		smxs.findViewById(R.id.around_tab).performClick();
		smxs.findViewById(R.id.lasted_tab).performClick();
		Env.settle(500);
		smxs.findViewById(R.id.my_tab).performClick();
		Env.settle(2500);
		String mine = tab(smxs, "myViewFragment");
		assertTrue(mine, mine.contains("外滩观景台栏杆破损"));
	}
}
