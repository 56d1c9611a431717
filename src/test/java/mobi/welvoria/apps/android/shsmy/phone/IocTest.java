/*
 * Drives the event screens behind the portal tile with app id 276 under Robolectric. Each test
 * logs in through tile and hub to reach ChoseActivity, then goes on through compose, detail or
 * list to one of these: the map, the report preview and upload, an event's detail and comments,
 * the event lists, or the staff login. It checks views, toasts, preferences, notifications and the
 * ORMLite tables. The app's intent services are not run by the host, so tests call runServices
 * after each step that should reach the server, and only then read the database or Ioc.details.
 * State kept in statics (the ORMLite helper, the download manager shadow, and the local broadcast
 * manager and PreferenceHelper instances) is reset by fresh before each test and by forgetStatics
 * after it, while lastPhoto carries the last photo's path from compose to the test that deletes
 * it.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.ioc.BMapActivity;
import mobi.welvoria.apps.android.shsmy.phone.ioc.ChoseActivity;
import mobi.welvoria.apps.android.shsmy.phone.ioc.LatestFragment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.MessageFragment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.MineMessageFragment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.ReportActivity;
import mobi.welvoria.apps.android.shsmy.phone.ioc.ReportDetailActivity;
import mobi.welvoria.apps.android.shsmy.phone.ioc.db.DatabaseHelper;
import mobi.welvoria.apps.android.shsmy.phone.ioc.fragment.LoginFragment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.ReportDownloadService;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.PreferenceHelper;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.Task;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import server.Ioc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.welvoria.apps.android.shsmy.phone.Env.find;

/** The IOC city-event screens, reached from the portal's IOC tile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IocTest.PlainWallpaperManager.class)
public class IocTest {

	/**
	 * The event detail asks for the wallpaper's size. Robolectric 4.18.1's own wallpaper shadow names a class that
	 * SDK 35 lacks, so its first use fails; this one answers the size as a device without wallpaper would.
	 */
	@Implements(WallpaperManager.class)
	public static class PlainWallpaperManager {
		/**
		 * With an empty body the real constructor's work is skipped, so building the manager needs
		 * no system service.
		 */
		@Implementation
		protected void __constructor__(android.app.IWallpaperManager service, Context context, android.os.Handler handler) {
		}

		@Implementation
		protected int getDesiredMinimumWidth() {
			return 0;
		}

		@Implementation
		protected int getDesiredMinimumHeight() {
			return 0;
		}
	}
	static {
		// Called once when the class is loaded, ahead of every test and helper here.
		Env.server();
	}

	/** Logs in, opens the main screen's portal and taps the tile of the given app id; answers the intent it starts. */
	static Intent tile(String username, String password, String appid) {
		MainActivity main = Env.portal(username, password);
		// The portal is found by its fragment tag; if the tag stops matching, findFragmentByTag
		// answers null and getView throws before the tile lookup.
		Fragment portal = main.getSupportFragmentManager().findFragmentByTag("myPortalFragment");
		View t = Env.tile(portal.getView(), appid);
		// The app id is the assertion message, so a missing tile fails naming it.
		assertNotNull(appid, t);
		t.performClick();
		Intent next = Env.waitForNextActivity(3000);
		// A null here means no activity was started within the 3000 given; the last test relies on
		// the same call answering null when a tap opens nothing.
		assertNotNull(next);
		return next;
	}

	/**
	 * Each test starts here: a login, a tap on tile 276 and a started ChoseActivity, which
	 * compose, detail and list then drive further.
	 */
	static ChoseActivity hub(String username, String password) throws Exception {
		Intent intent = tile(username, password, "276");
		// Checked before starting, so a tile that opens another screen fails here rather than at
		// the cast of Env.start's result.
		assertEquals(ChoseActivity.class.getName(), intent.getComponent().getClassName());
		ChoseActivity hub = Env.start(intent);
		// Tests read canReport, the stored id card and the report button's visibility right after
		// this, so the hub is given 2000 first.
		Env.settle(2000);
		return hub;
	}

	/** Runs the intent services the app started (the host does not run them), as the system would. */
	@SuppressWarnings("unchecked")
	static void runServices() throws Exception {
		org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Drains the queue of started services until getNextStartedService answers null; a service
		// started while another is handled is queued too and taken by a later pass of the same
		// loop.
		for (Intent i; (i = app.getNextStartedService()) != null;) {
			Class<?> cls = Class.forName(i.getComponent().getClassName());
			// Only IntentService subclasses are run; any other started service is taken off the
			// queue and dropped.
			if (android.app.IntentService.class.isAssignableFrom(cls)) {
				// handleIntent runs the service's work on this thread, so its effects are in place
				// when the loop moves on.
				Robolectric.buildIntentService((Class<android.app.IntentService>) cls, i).create().handleIntent();
			}
		}
		Env.settle(500);
	}

	/** Taps the map where the given place is drawn. */
	static void tapMap(MapView map, double lat, double lng) {
		// The map's own projection turns the place into a screen point, so the tap follows
		// wherever the map has drawn it.
		android.graphics.Point p = map.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
		// A down and an up at the same point make a tap; both land 4 pixels above the projected
		// point.
		map.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
		map.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
	}

	static int markers(MapView map) throws Exception {
		// Reads BaiduMap's private overlays list by reflection; the map test compares its size
		// with the number of stored report events, so every overlay on the map counts.
		java.lang.reflect.Field f = BaiduMap.class.getDeclaredField("overlays");
		f.setAccessible(true);
		return ((java.util.List<?>) f.get(map.getMap())).size();
	}

	/** ORMLite keeps its helper in a static: each test's app gets its own database. */
	@Before
	public void freshDatabase() throws Exception {
		fresh();
	}

	static void fresh() throws Exception {
		// A new helper on the current application replaces the one ORMLite keeps, so db() answers
		// this helper for the rest of the test.
		OpenHelperManager.setHelper(new DatabaseHelper(RuntimeEnvironment.getApplication()));
		ShadowDownloadManager.reset();
		forgetStatics();
	}

	/** The support library's local broadcast manager and the IOC settings live in statics: earlier tests' screens and settings must not reach this one. */
	@After
	public void forgetLocalReceivers() throws Exception {
		forgetStatics();
	}

	static void forgetStatics() throws Exception {
		// Nulls each singleton's private static field so the next getInstance builds a new one; if
		// either field is renamed, getDeclaredField throws and every test fails in setup.
		java.lang.reflect.Field f = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
		f.setAccessible(true);
		f.set(null, null);
		f = PreferenceHelper.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	/** The texts of every row of the first list under the view, drawn or not (the host's screen shows only some). */
	static String rows(View root) {
		android.widget.ListView list = (android.widget.ListView) find(root, v -> v instanceof android.widget.ListView);
		StringBuilder sb = new StringBuilder();
		// The count comes from the list's adapter, which includes header and footer rows when the
		// list has any, and each row is built fresh with a null convertView rather than taken from
		// the screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Both measure specs are 0, which is UNSPECIFIED.
			row.measure(0, 0);
			sb.append(Env.texts(row));
		}
		return sb.toString();
	}

	static DatabaseHelper db() {
		// Answers the helper that fresh set, since OpenHelperManager hands back the helper given
		// to setHelper.
		return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
	}

	private static boolean canReport() {
		// Until something writes the flag, the default false is answered.
		return RuntimeEnvironment.getApplication().getSharedPreferences("canReport", Context.MODE_PRIVATE).getBoolean("canReport", false);
	}

	@Test
	public void hubLooksUpTheUserAndOffersReportToRealNameUsers() throws Exception {
		ChoseActivity hub = hub("gaoba", "gaoba2024");
		// Both the report flag and the user's id card are stored by the time the hub has started.
		assertTrue(canReport());
		assertEquals("310105199203034456", hub.getSharedPreferences("userShMail", Context.MODE_PRIVATE).getString("userShMail_idCard", null));
		// The category and entry tables fill only once the hub's services are run here.
		runServices();
		assertTrue(db().getCategoryDao().countOf() > 0 && db().getEntryDao().countOf() > 0);
		// Three tabs, with the second (index 1) selected.
		assertEquals(3, hub.getSupportActionBar().getTabCount());
		assertEquals(1, hub.getSupportActionBar().getSelectedNavigationIndex());
		Button report = (Button) hub.findViewById(R.id.commandButton);
		assertEquals(View.VISIBLE, report.getVisibility());
		report.performClick();
		Intent next = Env.waitForNextActivity(2000);
		assertEquals(mobi.welvoria.apps.android.shsmy.phone.ioc.ReportActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void hubHidesReportWhenLookupFailsOrUserIsNotRealName() throws Exception {
		ChoseActivity hub = hub("lisi", "lisi2024");
		// The flag is true here although the button stays GONE, so the button depends on more than
		// this flag.
		assertTrue(canReport());
		assertEquals(View.GONE, hub.findViewById(R.id.commandButton).getVisibility());
		// A second hub with a token the server does not accept makes the lookup fail; the flag was
		// true before, so a false read next proves the failure wrote it.
		Intent bad = new Intent(hub, ChoseActivity.class).putExtra("username", "lisi").putExtra("token", "nope");
		ChoseActivity failed = Env.start(bad);
		Env.settle(2000);
		assertFalse(canReport());
		assertEquals(View.GONE, failed.findViewById(R.id.commandButton).getVisibility());
		assertEquals(hub.getString(R.string.warn_getuser_fail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mapShowsTheVisibleEventsAndOpensTheirDetail() throws Exception {
		ChoseActivity hub = hub("gaoba", "gaoba2024");
		shadowOf(hub).clickMenuItem(R.id.menu_bmap);
		Intent intent = Env.waitForNextActivity(2000);
		assertEquals(BMapActivity.class.getName(), intent.getComponent().getClassName());
		BMapActivity map = Env.start(intent);
		Env.settle(500);
		// Run after start so the events the map asks for are in the database before overlays are
		// counted.
		runServices();
		MapView view = (MapView) map.findViewById(R.id.bmapView);
		assertTrue(markers(view) >= 2);
		// Equal counts tie each stored report event to one overlay.
		assertEquals(markers(view), db().getReportEventDao().countOf());
		// Tapping the place of event 11 must open its detail with that id as the eventId extra.
		tapMap(view, 31.2310, 121.4740);
		Intent detail = Env.waitForNextActivity(2000);
		assertEquals(ReportDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("11", detail.getStringExtra("eventId"));
		// Submitting a query the map search cannot place ends in the not-found toast checked
		// below.
		map.onQueryTextSubmit("外滩");
		Env.settle(500);
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Set by compose to the file of its last photo and not cleared by fresh; the failed-upload
	 * test deletes that file so sending fails.
	 */
	private static String lastPhoto;

	/** Opens the compose screen from the hub, types the text, takes the given photos and opens the preview. */
	private static ReportActivity compose(String text, int photos) throws Exception {
		// Logs in as the user whose hub shows the report button, building a new hub on each call.
		return compose(hub("gaoba", "gaoba2024"), text, photos);
	}

	private static ReportActivity compose(ChoseActivity hub, String text, int photos) throws Exception {
		hub.findViewById(R.id.commandButton).performClick();
		ReportActivity report = Env.start(Env.waitForNextActivity(2000));
		// The compose form is found by position, not id: child 0 of the content's first view is
		// the text field, child 1 the camera button and child 2 the preview button, so reordering
		// that layout breaks this helper.
		ViewGroup root = (ViewGroup) ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) root.getChildAt(0)).setText(text);
		for (int i = 0; i < photos; i++) {
			root.getChildAt(1).performClick();
			// Each camera tap must start an image-capture activity for result; taking it off the
			// queue lets the next pass see the next one.
			Intent camera = shadowOf(report).getNextStartedActivityForResult().intent;
			assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
			lastPhoto = Env.shoot(report, camera);
		}
		root.getChildAt(2).performClick();
		Env.settle(300);
		return report;
	}

	private static Task uploaded(String text) throws Exception {
		// Tasks are looked up by their detail column and exactly one must match, so a duplicate
		// upload or a missing one fails here.
		List<Task> all = db().getDao(Task.class).queryForEq("detail", text);
		assertEquals(1, all.size());
		return all.get(0);
	}

	@Test
	public void reportWithPhotosUploadsTheEventAndItsPhotos() throws Exception {
		ReportActivity report = compose("延安路井盖缺失", 2);
		assertTrue(Env.texts(report.getWindow().getDecorView()).contains("延安路井盖缺失"));
		shadowOf(report).clickMenuItem(R.id.menu_upload_now);
		runServices();
		// The server's record joins the text, a 0 and the photo count 2 with bars; the whole list
		// is the failure message.
		assertTrue(Ioc.details().toString(), Ioc.details().contains("延安路井盖缺失|0|2"));
		// The stored task ends with status 0, and exactly one notification is posted.
		assertEquals("0", uploaded("延安路井盖缺失").getStatus());
		android.app.NotificationManager nm = (android.app.NotificationManager) report.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void reportWhosePhotoCannotBeSentIsMarkedFailed() throws Exception {
		ReportActivity report = compose("中山公园长椅损坏", 1);
		// Deleting the only photo before upload leaves nothing to send, which the task records as
		// status 9.
		new java.io.File(lastPhoto).delete();
		shadowOf(report).clickMenuItem(R.id.menu_upload_now);
		runServices();
		assertEquals("9", uploaded("中山公园长椅损坏").getStatus());
		// Toasts are cleared so the check below sees only the one from composing a blank report.
		ShadowToast.reset();
		// Text of spaces only, with no photos, must be refused with the enter-content toast.
		ReportActivity empty = compose("  ", 0);
		assertEquals("请输入事件内容", ShadowToast.getTextOfLatestToast());
	}

	/** Opens an event's detail as the map's marker does, with the download service bound. */
	private static ReportDetailActivity detail(ChoseActivity hub, String eventId) throws Exception {
		// The download service is created directly and its binder registered for its component, so
		// a bindService for that component gets this instance.
		ReportDownloadService downloads = Robolectric.buildService(ReportDownloadService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(hub, ReportDownloadService.class), downloads.onBind(null));
		ReportDetailActivity detail = Env.start(new Intent(hub, ReportDetailActivity.class).putExtra("eventId", eventId));
		Env.settle(1000);
		// Runs the services the detail started before the test reads the screen.
		runServices();
		return detail;
	}

	@Test
	public void detailShowsTheEventAndOpensItsDownloadedPhoto() throws Exception {
		ChoseActivity hub = hub("gaoba", "gaoba2024");
		ReportDetailActivity detail = detail(hub, "11");
		String texts = Env.texts(detail.getWindow().getDecorView());
		assertTrue(texts, texts.contains("人民广场地下通道积水") && texts.contains("黄浦区人民大道") && texts.contains("zhangsan"));
		Env.settle(1000);
		// Finishes the queued downloads so the photo view has a file to open.
		Env.completeDownloads(detail);
		View photo = detail.findViewById(51);
		photo.performClick();
		Intent view = Env.waitForNextActivity(2000);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The opened file sits under a folder named by the event id.
		assertTrue(view.getData().getPath(), view.getData().getPath().endsWith("/ioc/11/water.jpg"));
		// Event 999 is one the server does not know; its detail ends with the comments-failed
		// toast.
		ReportDetailActivity unknown = detail(hub, "999");
		assertEquals(hub.getString(R.string.report_ioc_comments_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commentsAreListedAndSentByRealNameUsers() throws Exception {
		ChoseActivity hub = hub("gaoba", "gaoba2024");
		ReportDetailActivity detail = detail(hub, "11");
		assertTrue(rows(detail.findViewById(R.id.listview_normal_array)).contains("早上路过也看到了"));
		((EditText) detail.findViewById(R.id.report_detail_content)).setText("已通知物业处理");
		detail.findViewById(R.id.bt_addcomment).performClick();
		// The comment goes out through a service, so runServices and a further settle come before
		// the list is read again.
		runServices();
		Env.settle(1500);
		String texts = rows(detail.findViewById(R.id.listview_normal_array));
		// The new comment must be listed next to the earlier one, not in its place.
		assertTrue(texts, texts.contains("已通知物业处理") && texts.contains("早上路过也看到了"));
	}

	@Test
	public void commentBarHiddenWithoutLookupAndRefusedToOthers() throws Exception {
		ChoseActivity hub = hub("lisi", "lisi2024");
		ReportDetailActivity detail = detail(hub, "12");
		// The second user's comment is refused with a toast naming real-name verification.
		detail.findViewById(R.id.bt_addcomment).performClick();
		assertEquals("对不起，只有实名认证用户可以发表心声", ShadowToast.getTextOfLatestToast());
		Env.start(new Intent(hub, ChoseActivity.class).putExtra("username", "lisi").putExtra("token", "nope"));
		Env.settle(2000);
		// After a hub whose lookup failed, a newly opened detail hides the whole comment bar.
		ReportDetailActivity hidden = detail(hub, "12");
		assertEquals(View.GONE, hidden.findViewById(R.id.comment).getVisibility());
	}

	/** Opens one of the hub's lists from its menu and answers its texts once loaded. */
	private static String list(ChoseActivity hub, int menuId, Class<?> fragment) {
		shadowOf(hub).clickMenuItem(menuId);
		Env.settle(2500);
		// Each list's fragment is tagged with its class name.
		Fragment f = hub.getSupportFragmentManager().findFragmentByTag(fragment.getName());
		// The fragment must exist and be visible; its simple name is the failure message.
		assertTrue(fragment.getSimpleName(), f != null && f.isVisible());
		return rows(f.getView());
	}

	@Test
	public void latestNearbyAndMineListTheEvents() throws Exception {
		ChoseActivity hub = hub("gaoba", "gaoba2024");
		String latest = list(hub, R.id.menu_latest, LatestFragment.class);
		assertTrue(latest, latest.contains("南京东路路灯不亮") && latest.contains("莘庄地铁站天桥护栏松动"));
		// Order is checked by position in the joined text of all rows.
		assertTrue(latest, latest.indexOf("莘庄地铁站天桥护栏松动") < latest.indexOf("人民广场地下通道积水"));
		// Popping the back stack takes the open list off before the next menu item is used.
		hub.getSupportFragmentManager().popBackStackImmediate();
		String nearby = list(hub, R.id.menu_nearby, MessageFragment.class);
		assertTrue(nearby, nearby.contains("南京东路路灯不亮") && !nearby.contains("莘庄地铁站天桥护栏松动"));
		hub.getSupportFragmentManager().popBackStackImmediate();
		// An event uploaded from this same hub must then appear in the mine list.
		shadowOf(compose(hub, "武康路树枝折断", 0)).clickMenuItem(R.id.menu_upload_now);
		runServices();
		String mine = list(hub, R.id.menu_mine, MineMessageFragment.class);
		assertTrue(mine, mine.contains("武康路树枝折断") && !mine.contains("南京东路路灯不亮"));
	}

	@Test
	public void staffLoginKeepsTheUserAndRole() throws Exception {
		ChoseActivity hub = hub("gaoba", "gaoba2024");
		shadowOf(hub).clickMenuItem(R.id.menu_staff);
		Env.settle(300);
		View login = hub.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName()).getView();
		((EditText) login.findViewById(R.id.edit_username)).setText("ioclead");
		((EditText) login.findViewById(R.id.edit_password)).setText("wrong");
		login.findViewById(R.id.login_button).performClick();
		Env.settle(2000);
		// A wrong password is answered with the user-not-exist toast.
		assertEquals(hub.getString(R.string.msg_user_not_exist), ShadowToast.getTextOfLatestToast());
		PreferenceHelper prefs = PreferenceHelper.getInstance(hub);
		// Each row holds username, password, expected user id and expected role flag, for example
		// id 3 with role true, then id 8 with role false; both log in through the same form, so
		// the second must overwrite what the first stored.
		for (String[] staff : new String[][] {{"ioclead", "lead2024", "3", "true"}, {"iocstaff", "staff2024", "8", "false"}}) {
			((EditText) login.findViewById(R.id.edit_username)).setText(staff[0]);
			((EditText) login.findViewById(R.id.edit_password)).setText(staff[1]);
			login.findViewById(R.id.login_button).performClick();
			Env.settle(2000);
			assertEquals(staff[0], prefs.getString("preference_username", ""));
			assertEquals(Long.parseLong(staff[2]), prefs.getLong("preference_user_id", 0L));
			assertEquals(Boolean.parseBoolean(staff[3]), prefs.getBoolean("preference_current_role", false));
			assertTrue(prefs.getBoolean("preference_is_auto_login", false));
		}
		// Logout from the preview's menu turns auto login off and puts the staff login in its place.
		ReportActivity report = compose(hub, "浦东大道积水", 0);
		shadowOf(report).clickMenuItem(R.id.menu_logout);
		Env.settle(300);
		// Read with default true, so a false shows logout wrote it.
		assertFalse(prefs.getBoolean("preference_is_auto_login", true));
		assertTrue(report.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof LoginFragment);
	}

	@Test
	public void tappingTheEmptyMineRowOpensNothing() throws Exception {
		ChoseActivity hub = hub("hesan", "hesan2024");
		// The mine list's whole text is the no-events message and a trailing bar, so it holds no
		// event rows.
		assertEquals(hub.getString(R.string.msg_no_events_available) + " | ", list(hub, R.id.menu_mine, MineMessageFragment.class));
		android.widget.ListView rows = (android.widget.ListView) find(hub.getSupportFragmentManager()
				.findFragmentByTag(MineMessageFragment.class.getName()).getView(), v -> v instanceof android.widget.ListView);
		// Clicking position 1 with no view must start nothing within 500.
		rows.performItemClick(null, 1, 0);
		assertTrue(Env.waitForNextActivity(500) == null);
	}
}
