/*
 * Drives the citizen-report screens in a Robolectric sandbox against the local test server that
 * Env.server() starts, reaching them through portal tile "277" as a logged-in user. Each test
 * starts with open(), which checks that the tile leads to SMXSActivity and waits for its first
 * list. tab() reads a tab's rows and fails unless the fragment with that tag is shown. IocTest's
 * freshDatabase runs before and after every test. Waits are real-time loops of Env.settle and
 * Env.waitForNextActivity, which run the main looper while worker threads answer.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;

import mobi.welvoria.apps.android.shsmy.phone.ioc.ChoseActivity;
import mobi.welvoria.apps.android.shsmy.phone.ioc.MineMessageFragment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.ReportActivity;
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
		// Runs in the static block so the server address and key properties are set before the
		// app's classes in this sandbox read them.
		Env.server();
	}

	@Before
	@After
	public void fresh() throws Exception {
		// freshDatabase is an instance method of IocTest, hence the throwaway instance.
		new IocTest().freshDatabase();
	}

	static SMXSActivity open(String username, String password) throws Exception {
		Intent intent = IocTest.tile(username, password, "277");
		// Asserting the tile's target class before starting means a wrong tile fails here, naming
		// both classes, rather than later on a missing view.
		assertEquals(SMXSActivity.class.getName(), intent.getComponent().getClassName());
		SMXSActivity smxs = Env.start(intent);
		// The 2500 ms settle lets the first list's request come back and its rows be posted to the
		// main thread.
		Env.settle(2500);
		return smxs;
	}

	private static String tab(SMXSActivity smxs, String tag) {
		Fragment f = smxs.getSupportFragmentManager().findFragmentByTag(tag);
		// Visibility is checked as well as presence, because a hidden fragment found by its tag
		// would still give rows; the tag is the failure message.
		assertTrue(tag, f != null && f.isVisible());
		return IocTest.rows(f.getView());
	}

	@Test
	public void browseLatestAroundMineAndMap() throws Exception {
		SMXSActivity smxs = open("zhangsan", "abc12345");
		String latest = tab(smxs, "lastedViewFragment");
		// The three tabs are told apart by the seeded titles: the latest list holds both, the
		// around list only the 南京东路 one, and the mine list only zhangsan's 人民广场 report.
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
		// A leftward swipe from x 400 to x 150 over 20 ms on the mine tab, which the assertion
		// below expects to move the screen back to the around tab.
		smxs.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 400, 300, 0));
		smxs.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 300, 305, 0));
		smxs.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 150, 310, 0));
		Env.settle(500);
		assertTrue(smxs.getSupportFragmentManager().findFragmentByTag("aroudViewFragment").isVisible());
				// The toggle switches to the map fragment, whose MapView must then hold at least
				// one marker as counted by IocTest.markers.
				smxs.findViewById(R.id.toggle_button).performClick();
		Env.settle(2500);
		Fragment map = smxs.getSupportFragmentManager().findFragmentByTag("mapViewFragment");
		assertTrue(map.isVisible());
		assertTrue(IocTest.markers((MapView) Env.find(map.getView(), v -> v instanceof MapView)) > 0);
	}

	@Test
	public void detailShowsTheReportItsPhotosAndCommentsAndSendsOne() throws Exception {
		SMXSActivity smxs = open("zhangsan", "abc12345");
		// From 我的: the latest list's first page fills with what other tests send.
		smxs.findViewById(R.id.my_tab).performClick();
		Env.settle(2500);
		android.widget.ListView list = (android.widget.ListView) Env.find(
				smxs.getSupportFragmentManager().findFragmentByTag("myViewFragment").getView(), v -> v instanceof android.widget.ListView);
		// Builds every adapter row with getView and clicks the one whose TaskReport tag has report
		// id 11. If none matches, nothing is clicked, waitForNextActivity returns null after 2000
		// ms, and the next line fails on getComponent.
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
		// The window's visible texts and the comment list's rows are joined, so the title, address
		// and an earlier comment are checked in one string.
		String texts = Env.texts(detail.getWindow().getDecorView()) + IocTest.rows(detail.findViewById(R.id.list_view));
		assertTrue(texts, texts.contains("人民广场地下通道积水") && texts.contains("黄浦区人民大道") && texts.contains("早上路过也看到了"));
		assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.image_container)).getChildCount());
		((EditText) detail.findViewById(R.id.content_input)).setText("积水已经退了");
		detail.findViewById(R.id.comment_button).performClick();
		Env.settle(3000);
		// Re-reads the comment list after the send; it must hold both the new comment and the
		// earlier one.
		texts = IocTest.rows(detail.findViewById(R.id.list_view));
		assertTrue(texts, texts.contains("积水已经退了") && texts.contains("早上路过也看到了"));
	}

	@Test
	public void composeSendsTheReportWithCameraAndGalleryPhotos() throws Exception {
		SMXSActivity smxs = open("zhangsan", "abc12345");
		smxs.findViewById(R.id.report_button).performClick();
		Intent intent = Env.waitForNextActivity(2000);
		assertEquals(SMXS_ReportActivity.class.getName(), intent.getComponent().getClassName());
		SMXS_ReportActivity report = Env.start(intent);
		report.findViewById(R.id.report_button).performClick();
		// An empty send must only toast and leave the compose screen open.
		assertEquals("请输入话题内容！", ShadowToast.getTextOfLatestToast());
		assertFalse(report.isFinishing());
		((EditText) report.findViewById(R.id.content_input)).setText("外滩观景台栏杆破损");
		report.findViewById(R.id.pick_photo_16_action_camera).performClick();
		// The camera intent's EXTRA_OUTPUT names the file the app expects. The loop writes a 30 by
		// 20 PNG there and one to gallery.png in the cache dir, so both files exist before either
		// result is delivered.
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
		// The gallery screen's answer is faked with the path in a String array under "picpaths".
		shadowOf(report).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("picpaths", new String[] {gallery.getAbsolutePath()}));
		report.findViewById(R.id.report_button).performClick();
		// The finishing check and the server check come only after IocTest.runServices.
		IocTest.runServices();
		assertTrue(report.isFinishing());
		// The whole server.Ioc.details() list is the failure message, so a mismatch shows what was
		// actually stored.
		assertTrue(server.Ioc.details().toString(), server.Ioc.details().contains("外滩观景台栏杆破损|0|2"));
		// Switching to other tabs and then back to the mine tab, with settles, lets that tab load
		// again after the send, so the new report can appear in it.
		smxs.findViewById(R.id.around_tab).performClick();
		smxs.findViewById(R.id.lasted_tab).performClick();
		Env.settle(500);
		smxs.findViewById(R.id.my_tab).performClick();
		Env.settle(2500);
		String mine = tab(smxs, "myViewFragment");
		assertTrue(mine, mine.contains("外滩观景台栏杆破损"));
	}

	/** Two users each send a citizen report (tile 277) and an IOC event (tile 276); each one's 我的 and 我的上报 list only their own. */
	@Test
	public void mineListsOnlyTheReportsTheUserSent() throws Exception {
		// Each row holds a username, password, citizen-report text and IOC event text.
		String[][] users = {{"gaoba", "gaoba2024", "曹杨路人行道塌陷", "曹杨路垃圾未清"}, {"zhaoliu", "zhaoliu2024", "长寿路消防通道堵塞", "长寿路路牌倒伏"}};
		for (String[] u : users) {
			open(u[0], u[1]).findViewById(R.id.report_button).performClick();
			SMXS_ReportActivity report = Env.start(Env.waitForNextActivity(2000));
			((EditText) report.findViewById(R.id.content_input)).setText(u[2]);
			report.findViewById(R.id.report_button).performClick();
			IocTest.runServices();
			// Then sends the IOC event from the hub. The report screen's content root has its text
			// field at child 0 and the tapped control at child 2, and the upload menu item sends
			// the event.
			IocTest.hub(u[0], u[1]).findViewById(R.id.commandButton).performClick();
			ReportActivity event = Env.start(Env.waitForNextActivity(2000));
			ViewGroup root = (ViewGroup) ((ViewGroup) event.findViewById(android.R.id.content)).getChildAt(0);
			((EditText) root.getChildAt(0)).setText(u[3]);
			root.getChildAt(2).performClick();
			Env.settle(300);
			shadowOf(event).clickMenuItem(R.id.menu_upload_now);
			IocTest.runServices();
		}
		// Both lists are read only after every user has sent, so each user's lists are checked
		// while the other user's items also exist.
		for (int i = 0; i < users.length; i++) {
			SMXSActivity smxs = open(users[i][0], users[i][1]);
			smxs.findViewById(R.id.my_tab).performClick();
			Env.settle(2500);
			ChoseActivity hub = IocTest.hub(users[i][0], users[i][1]);
			shadowOf(hub).clickMenuItem(R.id.menu_mine);
			Env.settle(2500);
			for (String mine : new String[] {tab(smxs, "myViewFragment"),
					IocTest.rows(hub.getSupportFragmentManager().findFragmentByTag(MineMessageFragment.class.getName()).getView())}) {
				assertTrue(mine, mine.contains(users[i][2]) && mine.contains(users[i][3]));
				// users[1 - i] is the other user: i 0 gives 1, and i 1 gives 0. This holds only
				// while there are exactly two rows.
				assertFalse(mine, mine.contains(users[1 - i][2]) || mine.contains(users[1 - i][3]));
			}
		}
	}
}
