/*
 * Robolectric tests that sign in, open the main screen and drive its home, discover and mine pages
 * and the screens they start, checking each started intent's target class and extras and what the
 * server records afterwards. The helpers chain: openEshimin fills the main field, page switches
 * tabs on it, cell finds a row by its exact text, and click or itemClick taps it and returns the
 * next started intent, which assertStarts checks and Env.start turns into a running activity.
 * Several cases point the static AppConfig.serverUrl at another address for a few steps and
 * restore it in a finally block, because every later step and test reads the same field.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.webkit.WebView;

import com.belvalin.eshimin.activity.WebAppActivity;
import com.belvalin.eshimin.car.ImageScaleActivity;
import com.belvalin.eshimin.car.RoadSegmentActivity;
import com.belvalin.eshimin.car.TrafficInfoActivity;
import com.belvalin.eshimin.home.MainActivity;
import com.belvalin.eshimin.home.MoreChannelActivity;
import com.belvalin.eshimin.mine.MineInfoActivity;
import com.belvalin.eshimin.mine.SettingActivity;
import com.tencent.android.tpush.XGPushManager;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonLocusSetActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonNickNameActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonPassActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonPhotoActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserBindChangeMobileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.welvoria.apps.android.shsmy.phone.Env.find;
import android.content.Context;

/** The eshimin main screen's pages (home channels, discover, mine) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EshiminTest {
	static {
		// Runs once when the class loads, before any test; later steps use the same Env.server()
		// call to read back what the server stored for a user.
		Env.server();
	}

	/**
	 * Set by openEshimin or directly by a test; page and the logout result forwarding read it, so
	 * it must be assigned before either is used.
	 */
	private MainActivity main;

	/** Logs in on the login screen, then opens the eshimin main screen on its home page. */
	private MainActivity openEshimin() {
		Env.login("zhangsan", "abc12345");
		// setup() takes the activity through create, start and resume, so its fragments exist when
		// this returns.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Env.settle(3000);
		// Empties the queue of already started activities, so a later waitForNextActivity sees
		// only what the test's own taps start and not intents left from login or start-up.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		return main;
	}

	/**
	 * Taps the tab and lets the page load. It then fails, with the tag as the message, unless a
	 * fragment under that tag exists and is visible, and returns that fragment's root view; main
	 * must already be set.
	 */
	private View page(int tabId, String tag) {
		main.findViewById(tabId).performClick();
		Env.settle(2000);
		Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
		assertTrue(tag, f != null && f.isVisible());
		return f.getView();
	}

	/** The row or cell showing the text: the text's view or its nearest parent that is a list's child. */
	private static View cell(View root, String text) {
		// contentEquals compares the full text against whatever CharSequence the TextView holds,
		// so a longer label that merely contains the words does not match.
		View v = find(root, t -> t instanceof TextView && text.contentEquals(((TextView) t).getText()));
		// Climbs until the view's parent is an AdapterView, so the result is the row or cell
		// itself; a TextView that is already a direct child of the list is returned as is.
		while (v != null && !(v.getParent() instanceof android.widget.AdapterView)) {
			v = (View) v.getParent();
		}
		// When no TextView has the text, v stays null and the assertion fails with the text as its
		// message.
		assertNotNull(text, v);
		return v;
	}

	/**
	 * Returns the intent of the next activity started within the 2000 ms wait, or null when the
	 * tap started none; the scheme tile check relies on that null.
	 */
	private static Intent click(View v) {
		v.performClick();
		return Env.waitForNextActivity(2000);
	}

	private static Intent itemClick(View row) {
		// The row's parent must be a ListView for this cast; getPositionForView gives the position
		// the list's item-click listener would receive for that row.
		ListView list = (ListView) row.getParent();
		int position = list.getPositionForView(row);
		// Calls the list's item-click listener directly with the row, its position and its adapter
		// id, as a tap on the row would.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		return Env.waitForNextActivity(2000);
	}

	private static void assertStarts(Class<? extends Activity> cls, Intent next) {
		// A null intent fails here with the screen's simple name, before the component check would
		// throw on it.
		assertNotNull(cls.getSimpleName(), next);
		// Compares the fully qualified class name of the intent's explicit component.
		assertEquals(cls.getName(), next.getComponent().getClassName());
	}

	@Test
	public void discoverShowsGroupedTilesAndOpensThem() {
		openEshimin();
		View find = page(R.id.relativeLayout_find, "findFragment");
		String texts = Env.texts(find);
		// The whole page text is the assertion message, so a failure shows what the page did show.
		assertTrue(texts, texts.contains("发现") && texts.contains("城市新闻") && texts.contains("今日要闻") && texts.contains("随身阅读"));
		Intent news = click(cell(find, "城市新闻"));
		assertStarts(WebAppActivity.class, news);
		// The expected URL is the configured server address plus the news path, so the tile's
		// address must follow AppConfig.serverUrl.
		assertEquals(AppConfig.serverUrl + "/eshimin/page/news", news.getStringExtra("webURL"));
		// The default passed is the opposite of the expected value, so a missing extra also fails;
		// the points tile below does the same with default false.
		assertFalse(news.getBooleanExtra("needToken", true));
		Intent points = click(cell(find, "我的积分"));
		assertStarts(WebAppActivity.class, points);
		assertTrue(points.getBooleanExtra("needToken", false));
		// a scheme tile starts nothing until an installed app answers the scheme
		View reader = cell(find, "随身阅读");
		// click returns null here because no activity was started within its wait.
		assertNull(click(reader));
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "com.smilingmobile.reader";
		app.activityInfo.name = "com.smilingmobile.reader.Main";
		// Registers a resolver in the shadow package manager for a VIEW intent on the tile's
		// scheme URI, so the same tap now finds an app to answer it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("smyreader://open")), app);
		Intent scheme = click(reader);
		assertNotNull(scheme);
		// The started intent carries the tile's URI as its data.
		assertEquals("smyreader://open", scheme.getDataString());
	}

	@Test
	public void homeShowsChannelsAndKeepsTheUsersChoice() throws Exception {
		openEshimin();
		// No tab tap is needed, because the main screen opens on the home page.
		View home = main.getSupportFragmentManager().findFragmentByTag("homeFragment").getView();
		String texts = Env.texts(home);
		assertTrue(texts, texts.contains("生活缴费") && texts.contains("社保查询") && texts.contains("公积金") && texts.contains("医院挂号"));
		// Two ad pages are expected while the server answers; the unreachable-server case below
		// expects none.
		assertEquals(2, ((ViewFlipper) home.findViewById(R.id.viewFliper_ad)).getChildCount());
		// Channel cells sit in a GridView, so they are tapped with click; itemClick's cast needs a
		// ListView.
		Intent core = click(cell(home.findViewById(R.id.grivdView_channel), "社保查询"));
		assertStarts(WebAppActivity.class, core);
		assertTrue(core.getBooleanExtra("needToken", false));

		Intent more = click(home.findViewById(R.id.imageView_more));
		assertStarts(MoreChannelActivity.class, more);
		MoreChannelActivity chooser = Env.start(more);
		GridView all = (GridView) chooser.findViewById(R.id.gridView_all);
		GridView mine = (GridView) chooser.findViewById(R.id.gridView_user);
		// Gives both grids time to fill before any cell is looked up.
		Env.settle(500);
		// A long click on a cell of the full list comes before the tap on its option area. The
		// cell is looked up again afterwards, so the tap lands on the view the grid shows at that
		// moment.
		cell(all, "天气预报").performLongClick();
		Env.settle(300);
		cell(all, "天气预报").findViewById(R.id.relativeLayout_option).performClick();
		Env.settle(300);
		// Two user channels plus the added weather channel make three; the later checks show that
		// the starting two were the hospital and housing-fund channels.
		assertEquals(3, mine.getAdapter().getCount());
		// a fourth channel is refused
		cell(all, "图书阅读").performLongClick();
		Env.settle(300);
		cell(all, "图书阅读").findViewById(R.id.relativeLayout_option).performClick();
		Env.settle(300);
		// The refusal shows a toast saying the list is full, and the count stays at three, so
		// three is the limit the chooser keeps.
		assertTrue(ShadowToast.showedToast("添加满了，请删除后再添加"));
		assertEquals(3, mine.getAdapter().getCount());
		// Removing a channel through the option area of its cell in the user grid brings the count
		// back to two.
		cell(mine, "公积金").findViewById(R.id.layout_option_mychannel).performClick();
		Env.settle(300);
		assertEquals(2, mine.getAdapter().getCount());
		// leftClick is called with a null view. Afterwards the chooser is finishing, and both the
		// home grid and the server reflect the new choice.
		chooser.leftClick(null);
		Env.settle(2000);
		assertTrue(chooser.isFinishing());
		texts = Env.texts(home.findViewById(R.id.gridView_userSetting));
		assertTrue(texts, texts.contains("医院挂号") && texts.contains("天气预报") && !texts.contains("公积金"));
		// The server stores the kept channels as a list of two ids, one for each remaining
		// channel.
		assertEquals("[16,18]", Env.server().userField("zhangsan", "eshiminChannels"));
	}

	@Test
	public void homeShowsTheBundledChannelsWhenTheServerGivesNone() {
		// Logs in by hand on the login screen, then waits up to 15 s for the screen it opens.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText("zhangsan");
		((EditText) login.findViewById(R.id.login_password)).setText("abc12345");
		((Button) login.findViewById(R.id.login_btn)).performClick();
		assertNotNull(Env.waitForNextActivity(15000));
		String server = AppConfig.serverUrl;
		// Port 1 on the loopback address normally refuses connections, so requests made while the
		// main screen builds fail; the finally block restores the address for later steps and
		// tests.
		AppConfig.serverUrl = "http://127.0.0.1:1";
		try {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
			Env.settle(2000);
		} finally {
			AppConfig.serverUrl = server;
		}
		View home = main.getSupportFragmentManager().findFragmentByTag("homeFragment").getView();
		String texts = Env.texts(home.findViewById(R.id.grivdView_channel));
		// Channels still appear with the server unreachable, so they come from data bundled with
		// the app.
		assertTrue(texts, texts.contains("生活缴费") && texts.contains("交通出行"));
		// With no server answer, no ad pages and no user channels are shown.
		assertEquals(0, ((ViewFlipper) home.findViewById(R.id.viewFliper_ad)).getChildCount());
		assertEquals(0, ((GridView) home.findViewById(R.id.gridView_userSetting)).getAdapter().getCount());
	}

	@Test
	public void mineOpensProfileAndSettingsAndLogsOut() throws Exception {
		openEshimin();
		View mine = page(R.id.relativeLayout_mine, "mineFragment");
		String texts = Env.texts(mine);
		assertTrue(texts, texts.contains("小张") && texts.contains("120") && texts.contains("个人资料") && texts.contains("设置"));

		Intent info = itemClick(cell(mine, "个人资料"));
		assertStarts(MineInfoActivity.class, info);
		MineInfoActivity profile = Env.start(info);
		texts = Env.texts(profile.getWindow().getDecorView());
		assertTrue(texts, texts.contains("zhangsan") && texts.contains("小张"));
		// Finds the button by its exact label in the profile's decor view and checks which screen
		// its tap starts.
		assertStarts(PersonPhotoActivity.class, click(find(profile.getWindow().getDecorView(), v -> v instanceof Button && "头像".contentEquals(((Button) v).getText()))));
		Intent nick = click(find(profile.getWindow().getDecorView(), v -> v instanceof Button && "昵称".contentEquals(((Button) v).getText())));
		assertStarts(PersonNickNameActivity.class, nick);
		// Feeds the profile the nickname screen's OK result by hand, as the framework would on
		// return, because Robolectric does not run the started screen.
		shadowOf(profile).receiveResult(nick, Activity.RESULT_OK, new Intent().putExtra("nickName", "大张"));
		Env.settle(500);
		// The new nickname is stored in the session, and the mine page view held from earlier
		// shows it, so that page refreshes from the stored user.
		assertEquals("大张", UserSessionManager.getInstance().loadUserInfo().getNickName());
		assertTrue(Env.texts(mine).contains("大张"));

		Intent setting = itemClick(cell(mine, "设置"));
		assertStarts(SettingActivity.class, setting);
		SettingActivity settings = Env.start(setting);
		View list = settings.findViewById(R.id.gridView_setting_second);
		assertStarts(PersonPassActivity.class, itemClick(cell(list, "修改登录密码")));
		assertStarts(PersonLocusSetActivity.class, itemClick(cell(list, "修改密码锁定")));
		Intent bind = itemClick(cell(list, "手机号码绑定"));
		assertStarts(UserBindChangeMobileActivity.class, bind);
		// The binding screen receives the user's current mobile number as an extra.
		assertEquals("13800000001", bind.getStringExtra("mobile"));
		// Puts an entry into the cache preferences first, so the emptiness check after clearing
		// proves that something was removed, instead of passing on an already empty store.
		UserSessionManager.getInstance().getCachePrefs().edit().putString("cached", "1").commit();
		itemClick(cell(list, "清除缓存"));
		// Clearing asks for confirmation, and tapping the latest dialog's positive button confirms
		// it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Env.settle(300);
		assertTrue(UserSessionManager.getInstance().getCachePrefs().getAll().isEmpty());
		// Tapping the message switch turns reminders off: the session keeps 0 for name 1, and the
		// server's record has both names 1 and 2 at 0.
		settings.findViewById(R.id.imageview_button).performClick();
		Env.settle(1500);
		assertEquals(0, (int) UserSessionManager.getInstance().loadUserInfo().getRemindMap().get("1"));
		String remind = Env.server().userField("zhangsan", "remind");
		assertTrue(remind, remind.contains("{\"name\":\"1\",\"onoff\":0}") && remind.contains("{\"name\":\"2\",\"onoff\":0}"));

		find(settings.getWindow().getDecorView(), v -> v instanceof Button && "退出登录".contentEquals(((Button) v).getText())).performClick();
		// Finishing is checked straight after the tap with no settle, so logout finishes the
		// screen synchronously.
		assertTrue(settings.isFinishing());
		// The push manager has no account after logout.
		assertNull(XGPushManager.getAccount());
		// Hands the settings screen's result to the main screen by hand; on receiving it, the main
		// screen starts the login screen and finishes.
		shadowOf(main).receiveResult(setting, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
		assertStarts(LoginActivity.class, Env.waitForNextActivity(2000));
		assertTrue(main.isFinishing());
	}

	@Test
	public void trafficShowsSegmentPicturesAndKeepsTheChosenRoads() throws Exception {
		openEshimin();
		// reached from the portal tile the seed adds (apptype 2, the screen's class name)
		mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity phone = Robolectric.buildActivity(mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity.class).setup().get();
		Env.settle(3000);
		phone.findViewById(R.id.imgPortal).performClick();
		Env.settle(2000);
		// Drains the activities started so far, so the click below returns only the tile's intent.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		// The portal tile is looked up by 503 through Env.tile.
		View tile = Env.tile(phone.getWindow().getDecorView(), "503");
		Intent open = click(tile);
		assertStarts(TrafficInfoActivity.class, open);
		// The controller is kept so the lifecycle can be driven again after the road choice.
		ActivityController<TrafficInfoActivity> controller = Robolectric.buildActivity(TrafficInfoActivity.class, open).setup();
		TrafficInfoActivity traffic = controller.get();
		Env.settle(3000);
		ViewGroup body = (ViewGroup) traffic.findViewById(R.id.bodycontent);
		String texts = Env.texts(body);
		// Expects the overview picture's title and a page counter showing one page out of one.
		assertTrue(texts, texts.contains("城市快速路概览图") && texts.contains("1/1"));
		assertEquals(View.VISIBLE, body.findViewById(R.id.traffic_image_content).getVisibility());
		assertNotNull(((ImageView) body.findViewById(R.id.traffic_image)).getDrawable());
		View switcher = body.getChildAt(0);
		// A down and an up at the same point 20 ms apart make a tap rather than a swipe, and the
		// tap opens the zoom screen with the picture's title.
		switcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
		switcher.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 50, 0));
		Intent zoom = Env.waitForNextActivity(2000);
		assertStarts(ImageScaleActivity.class, zoom);
		assertEquals("城市快速路概览图", zoom.getStringExtra("title"));

		Intent choose = click(find(traffic.getWindow().getDecorView(), v -> v instanceof Button && "添加路段".contentEquals(((Button) v).getText())));
		assertStarts(RoadSegmentActivity.class, choose);
		RoadSegmentActivity roads = Env.start(choose);
		View list = roads.findViewById(R.id.list_roadSegment);
		// the last chosen road stays chosen
		itemClick(cell(list, "城市快速路概览图"));
		assertTrue(ShadowToast.showedToast("需要至少选取1个路段"));
		// Choosing a second segment and confirming closes the chooser and stores the segment's key
		// in the roadSegmentInfo preferences.
		itemClick(cell(list, "内环高架东南段"));
		roads.findViewById(R.id.btn_comfirm).performClick();
		assertTrue(roads.isFinishing());
		assertTrue(traffic.getSharedPreferences("roadSegmentInfo", Context.MODE_PRIVATE).contains("202_0071_M"));
		// Pausing, stopping, restarting and resuming the same instance, without recreating it,
		// makes the screen rebuild its pages from the saved choice on return.
		controller.pause().stop().restart().resume();
		Env.settle(3000);
		ViewGroup pages = (ViewGroup) body.getChildAt(0);
		// There are now two pages, the overview and the added segment, which is the second child.
		assertEquals(2, pages.getChildCount());
		View second = pages.getChildAt(1);
		assertEquals("内环高架东南段", ((TextView) second.findViewById(R.id.roadName)).getText().toString());
		// a segment the server has no picture for shows the error view after a refresh
		second.findViewById(R.id.traffic_id_refresh).performClick();
		Env.settle(2000);
		assertEquals(View.VISIBLE, second.findViewById(R.id.traffic_error_content).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.traffic_image_content).getVisibility());
	}

	@Test
	public void discoverAnsweredWithAWebPageShowsNoTiles() {
		openEshimin();
		String server = AppConfig.serverUrl;
		// a proxy's error page in place of the discover list
		AppConfig.serverUrl = server + "/octopus";
		try {
			View find = page(R.id.relativeLayout_find, "findFragment");
			// The discover list ends empty, and the page does not fail, when the answer is not the
			// expected list.
			assertEquals(0, ((ListView) find.findViewById(R.id.lv_findhomepage)).getAdapter().getCount());
		} finally {
			AppConfig.serverUrl = server;
		}
	}

	@Test
	public void webPageLinkToAnAppNobodyInstalledKeepsThePage() throws Exception {
		openEshimin();
		View find = page(R.id.relativeLayout_find, "findFragment");
		// Opens the news page from the discover tile and finds its WebView in the window.
		WebAppActivity news = Env.start(click(cell(find, "城市新闻")));
		WebView web = (WebView) find(news.getWindow().getDecorView(), v -> v instanceof WebView);
		// a device answers a link nothing handles with an activity-not-found error
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// The client returns true for the app link without letting the not-found error escape, and
		// the page is not finishing.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/scan"));
		assertFalse(news.isFinishing());
	}

	@Test
	public void settingsShowTheGestureSetFromThem() throws Exception {
		openEshimin();
		View mine = page(R.id.relativeLayout_mine, "mineFragment");
		SettingActivity settings = Env.start(itemClick(cell(mine, "设置")));
		View list = settings.findViewById(R.id.gridView_setting_second);
		// Before any gesture exists, the lock row is labelled as not set.
		assertTrue(Env.texts(list).contains("未设置"));
		Intent set = itemClick(cell(list, "修改密码锁定"));
		PersonLocusSetActivity gesture = Env.start(set);
		View lock = gesture.findViewById(R.id.locusPassWordView);
		// The gesture is drawn twice, once to enter it and once to confirm it, with
		// GestureTest.draw placing the touches on the 3x3 grid.
		GestureTest.draw(lock, 0, 1, 2, 5);
		GestureTest.draw(lock, 0, 1, 2, 5);
		gesture.findViewById(R.id.cancelOperateText).performClick();
		assertTrue(gesture.isFinishing());
		// Forwards the gesture screen's result to settings by hand, after which the row label
		// changes to set.
		shadowOf(settings).receiveResult(set, shadowOf(gesture).getResultCode(), shadowOf(gesture).getResultIntent());
		Env.settle(500);
		String texts = Env.texts(list);
		assertTrue(texts, texts.contains("已设置") && !texts.contains("未设置"));
	}

	@Test
	public void messageSwitchThatFailedTurnsOffOnTheNextTap() throws Exception {
		// lisi, whose bill reminders are on and whom no other case switches
		Env.login("lisi", "lisi2024");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Env.settle(3000);
		View mine = page(R.id.relativeLayout_mine, "mineFragment");
		SettingActivity settings = Env.start(itemClick(cell(mine, "设置")));
		String server = AppConfig.serverUrl;
		// The first tap runs against an unreachable address and fails with a toast. The second
		// tap, made after the address is restored, must still turn reminders off, so the failed
		// tap left them on.
		AppConfig.serverUrl = "http://127.0.0.1:1";
		try {
			settings.findViewById(R.id.imageview_button).performClick();
			Env.settle(1500);
		} finally {
			AppConfig.serverUrl = server;
		}
		assertTrue(ShadowToast.showedToast("消息开关不成功，网络连接不好或服务器出现异常了"));
		settings.findViewById(R.id.imageview_button).performClick();
		Env.settle(1500);
		assertEquals(0, (int) UserSessionManager.getInstance().loadUserInfo().getRemindMap().get("1"));
		assertTrue(Env.server().userField("lisi", "remind").contains("{\"name\":\"1\",\"onoff\":0}"));
	}
}
