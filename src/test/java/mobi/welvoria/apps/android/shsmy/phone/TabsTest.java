/*
 * Logged-in tests of each bottom tab of the main screen: the fragment's content and where its
 * controls lead. They also cover the alternative main screen in com.belvalin.eshimin.home.
 * openMain sets the main field, which tab reads, so openMain has to run first in every test that
 * uses tab. tab taps a tab button, waits, and requires the fragment with the given tag to exist
 * and be visible. click and assertStarts follow a tap to the started activity's class and extras.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppListActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppQueryListActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonCenterActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.QuestionDetailActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillListActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CommunitySelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.welvoria.apps.android.shsmy.phone.Env.withText;

/** The content of each main-screen tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	static {
		Env.server();
	}

	/**
	 * Null until openMain sets it.
	 */
	private MainActivity main;

	/** Logs in on the login screen and opens the main screen, as the app does after login. */
	private MainActivity openMain(String username, String password) {
		main = Env.main(username, password);
		return main;
	}

	/** Switches to a tab and returns its fragment's view once the server has answered. */
	private View tab(int tabId, String tag) {
		main.findViewById(tabId).performClick();
		// The wait lets the tab's server request answer; a missing or hidden fragment fails with
		// the tag as the message.
		Env.settle(2000);
		Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
		assertTrue(tag, f != null && f.isVisible());
		return f.getView();
	}

	private Intent click(View v) {
		assertNotNull(v);
		v.performClick();
		return Env.waitForNextActivity(3000);
	}

	private static void assertStarts(Class<? extends Activity> cls, Intent next) {
		assertNotNull(cls.getSimpleName(), next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
	}

	@Test
	public void portalShowsTilesHeaderAndUserAndOpensThem() {
		openMain("zhangsan", "abc12345");
		View portal = tab(R.id.imgPortal, "myPortalFragment");
		String texts = Env.texts(portal);
		assertTrue(texts, texts.contains("生活缴费") && texts.contains("水电煤账单") && texts.contains("城市资讯") && texts.contains("今日要闻"));
		// Either temperature may be shown, so either one matches; (?s) lets . cross the line
		// breaks in the joined texts.
		assertTrue(texts, texts.matches("(?s).*(26℃|18℃).*") && texts.contains("45"));
		assertTrue(texts, texts.contains("小张") && texts.contains("示例社区") && texts.contains("我的预约1件"));
		// Tile 171 opens the native bill list; tile 501 opens a web page at the server base plus
		// /portal/news.
		View billTile = Env.tile(portal, "171");
		assertStarts(BillListActivity.class, click(billTile));
		View newsTile = Env.tile(portal, "501");
		Intent news = click(newsTile);
		assertStarts(AppActivity.class, news);
		assertEquals(AppConfig.serverUrl + "/portal/news", news.getStringExtra("webURL"));
		assertStarts(PersonCenterActivity.class, click(portal.findViewById(R.id.block_item_button)));
	}

	@Test
	public void communityShowsJoinedCommunityFromServer() {
		openMain("zhangsan", "abc12345");
		String texts = Env.texts(tab(R.id.imgCommunity, "communityFragment"));
		assertTrue(texts, texts.contains("示例社区") && texts.contains("021-00000001"));
		// Only notices of the joined community appear; the one left out shows up after joining the
		// other community in the next test.
		assertTrue(texts, texts.contains("本周六社区义诊") && texts.contains("垃圾分类宣传") && !texts.contains("电梯检修通知"));
		assertTrue(texts, texts.contains("便民家政服务站") && texts.contains("社区助餐点"));
		assertTrue(texts, texts.contains("助餐服务推荐") && texts.contains("家政服务推荐"));
	}

	@Test
	public void communityWithoutOneJoinsThroughSelection() throws Exception {
		// This account has no community, so tapping the tab starts the selection screen instead of
		// showing the fragment.
		openMain("lisi", "lisi2024");
		main.findViewById(R.id.imgCommunity).performClick();
		Intent select = Env.waitForNextActivity(3000);
		assertStarts(CommunitySelectActivity.class, select);
		CommunitySelectActivity chooser = Env.start(select);
		Env.settle(2000);
		withText(chooser.getWindow().getDecorView(), "徐汇二村").performClick();
		Env.settle(500);
		// Picking a community asks for confirmation; the neutral button confirms, and the chooser
		// then finishes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
		Env.settle(2000);
		assertTrue(chooser.isFinishing());
		// The chooser's result is given to the main screen here, with the Intent that started it,
		// after which the community fragment reloads for the new community.
		shadowOf(main).receiveResult(select, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		Env.settle(2000);
		String texts = Env.texts(main.getSupportFragmentManager().findFragmentByTag("communityFragment").getView());
		assertTrue(texts, texts.contains("徐汇二村") && texts.contains("电梯检修通知"));
		// The session's societycode now holds the chosen community's code.
		assertEquals("310104002", UserSessionManager.getInstance().loadUserInfo().getSocietycode());
	}

	@Test
	public void governmentLoadsAffairsPageForUser() {
		openMain("zhangsan", "abc12345");
		WebView web = (WebView) tab(R.id.imgGovernment, "governmentFragment").findViewById(R.id.webview);
		// The government tab is a web view that loads the server page with the account as a query
		// parameter.
		assertEquals(AppConfig.serverUrl + "/ybsapp/iphone/main.html?account=zhangsan", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void interactionShowsVoicesQuestionsSurveyAndOpensThem() {
		openMain("zhangsan", "abc12345");
		View action = tab(R.id.imgAction, "actionFragment");
		String texts = Env.texts(action);
		// Either voice may be shown, so either one matches.
		assertTrue(texts, texts.contains("小区门口路灯损坏") || texts.contains("建议增加社区公交线路"));
		assertTrue(texts, texts.contains("1、公积金提取需要哪些材料？") && texts.contains("2、社保卡丢失如何补办？") && texts.contains("3、居住证怎么办理？"));
		assertTrue(texts, texts.contains("2024年市民满意度调查"));
		Intent question = click(action.findViewById(R.id.action_question_row1));
		assertStarts(QuestionDetailActivity.class, question);
		// The first question row sends the server's id, 3, not its place in the list.
		assertEquals("3", question.getStringExtra("questionId"));
		Intent voice = click(action.findViewById(R.id.main_morebutton));
		assertStarts(AppActivity.class, voice);
		Intent survey = click(action.findViewById(R.id.media_text_layout));
		assertStarts(AppActivity.class, survey);
		// The survey URL is the server base plus survey id 1 and the account.
		assertEquals(AppConfig.serverUrl + "/survey/page/surveyInfo.jsp?id=1&username=zhangsan", survey.getStringExtra("webURL"));
	}

	@Test
	public void appStoreShowsRecommendationsAndSearches() {
		openMain("zhangsan", "abc12345");
		View store = tab(R.id.imgServer, "appStoreFragment");
		String texts = Env.texts(store);
		assertTrue(texts, texts.contains("医院挂号") && texts.contains("社保查询") && texts.contains("公交查询"));
		android.widget.ViewFlipper ads = (android.widget.ViewFlipper) store.findViewById(R.id.imgv_viewflipper);
		// Two ads in the flipper and two apps of the month, matching the server data.
		assertEquals(2, ads.getChildCount());
		assertEquals(2, ((ViewGroup) store.findViewById(R.id.ll_monthapps)).getChildCount());
		store.findViewById(R.id.searchButton).performClick();
		((EditText) store.findViewById(R.id.searchText)).setText("社保");
		Intent query = click(store.findViewById(R.id.search_submit));
		assertStarts(AppQueryListActivity.class, query);
		// The typed keyword travels as queryStr; show-all sends type "all".
		assertEquals("社保", query.getStringExtra("queryStr"));
		Intent all = click(store.findViewById(R.id.btn_showallapps));
		assertStarts(AppListActivity.class, all);
		assertEquals("all", all.getStringExtra("type"));
	}

	@Test
	public void eshiminMainScreenHostsHomeDiscoverAndMine() {
		openMain("zhangsan", "abc12345");
		// This main screen is built on its own after login and starts on the home page.
		com.belvalin.eshimin.home.MainActivity eshimin = Robolectric.buildActivity(com.belvalin.eshimin.home.MainActivity.class).setup().get();
		Env.settle(2000);
		assertTrue(Env.texts(eshimin.getWindow().getDecorView()).contains("生活缴费"));
		// a fling to the left shows the next page, to the right the previous one
		android.view.MotionEvent from = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 300, 100, 0);
		// onFling is called directly: moving from x 300 to 20 with velocity -2000 is a fling to
		// the left, which shows the find page.
		eshimin.onFling(from, android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 20, 100, 0), -2000, 0);
		Env.settle(2000);
		assertTrue(eshimin.getSupportFragmentManager().findFragmentByTag("findFragment").isVisible());
		// Tapping mine switches to the mine fragment, which shows the same name as the portal
		// header.
		eshimin.findViewById(R.id.relativeLayout_mine).performClick();
		Env.settle(500);
		assertTrue(Env.texts(eshimin.getSupportFragmentManager().findFragmentByTag("mineFragment").getView()).contains("小张"));
		// A fling to the right from mine goes back one page, to find, and hides mine.
		eshimin.onFling(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 20, 100, 0),
				android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 300, 100, 0), 2000, 0);
		Env.settle(500);
		assertTrue(eshimin.getSupportFragmentManager().findFragmentByTag("findFragment").isVisible());
		assertTrue(!eshimin.getSupportFragmentManager().findFragmentByTag("mineFragment").isVisible());
		// a notification message makes the home page fetch its channels again
		int fetched = Env.server().hits("/app/channel/core");
		// One more hit on /app/channel/core after this broadcast shows that the home page fetched
		// its channels again.
		eshimin.sendBroadcast(new Intent("mobi.welvoria.apps.android.shsmy.phone.activity.UPDATE_Notification"));
		Env.settle(2000);
		assertEquals(fetched + 1, Env.server().hits("/app/channel/core"));
	}

	@Test
	public void eshiminSchemeOpensBillListOnceWithScheme() {
		openMain("zhangsan", "abc12345");
		org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
		// Drains the activities started during login and by the main screen, so only starts caused
		// by the scheme launch are counted.
		while (app.getNextStartedActivity() != null) {
		}
		Intent intent = new Intent(main, com.belvalin.eshimin.home.MainActivity.class).putExtra("scheme", "shsmy://bill");
		Robolectric.buildActivity(com.belvalin.eshimin.home.MainActivity.class, intent).setup();
		int bills = 0;
		// Counts bill-list starts among everything started; exactly one is required, so a repeated
		// launch fails the test.
		for (Intent next; (next = app.getNextStartedActivity()) != null;) {
			if (BillListActivity.class.getName().equals(next.getComponent().getClassName())) {
				bills++;
				assertEquals("shsmy://bill", next.getStringExtra("scheme"));
			}
		}
		assertEquals(1, bills);
	}
}
