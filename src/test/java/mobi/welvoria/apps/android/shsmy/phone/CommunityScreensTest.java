/*
 * Exercises the community screens reached from the main screen's community tab, from portal tiles
 * and from the person centre, logging in through Env and following each tap to the activity it
 * starts. next() waits up to 5 s for the next started activity and asserts its class, and
 * Env.start then builds that activity from the same intent. Each step therefore both checks where
 * a tap leads and opens the screen. The main field keeps the MainActivity of the latest login.
 * resetIntranet restores AppConfig.useIntranet after every test, and an empty shadow keeps the
 * platform's ViewAnimator code for the provider cards.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_mycollection_affair_det;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_mycollection_det;
import mobi.welvoria.apps.android.shsmy.phone.ui.CommunityNoticeDetailActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.CustomApplication;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonCenterActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CSProviderDetailActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CSProviderListActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CSRecommendationWebActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CSShowRouteActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.ChangeJionInCommunityActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CommunityDetailWebViewActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CommunityRecommendationListActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CommunitySelectActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CopyOfCSProviderListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.welvoria.apps.android.shsmy.phone.Env.find;
import static mobi.welvoria.apps.android.shsmy.phone.Env.texts;
import static mobi.welvoria.apps.android.shsmy.phone.Env.withText;
import static mobi.welvoria.apps.android.shsmy.phone.Env.login;

/** The community screens the community tab and the person centre open, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CommunityScreensTest.PlatformViewAnimator.class)
public class CommunityScreensTest {
	/**
	 * Robolectric's own ViewAnimator shadow replaces setDisplayedChild without the platform's wrap-around (adding
	 * the first card would show card 1 of 1); this empty shadow leaves the platform's code in place.
	 */
	@Implements(ViewAnimator.class)
	public static class PlatformViewAnimator extends ShadowViewGroup {
	}

	static {
		// Static so the server properties are set before the app's classes in this sandbox read
		// them.
		Env.server();
	}

	/**
	 * Assigned by portal() and communityTab(), which then read its fragment manager.
	 */
	private MainActivity main;

	/**
	 * AppConfig.useIntranet is a static that outlives a test, and the district-map test sets it to
	 * true, so it is put back to false after each test.
	 */
	@After
	public void resetIntranet() {
		AppConfig.useIntranet = false;
	}

	/** Logs in and opens the main screen's portal, with the server's tiles. */
	private View portal(String username, String password) {
		main = Env.portal(username, password);
		// The tag "myPortalFragment" must match the one the main screen gives its portal fragment,
		// or getView fails on null.
		return main.getSupportFragmentManager().findFragmentByTag("myPortalFragment").getView();
	}

	/** Logs in as zhangsan (joined to 示例社区) and returns the community tab's view. */
	private View communityTab() {
		main = Env.main("zhangsan", "abc12345");
		// Tapping imgCommunity shows the community fragment; the 2000 ms settle lets its data
		// arrive before a test reads the view.
		main.findViewById(R.id.imgCommunity).performClick();
		Env.settle(2000);
		Fragment f = main.getSupportFragmentManager().findFragmentByTag("communityFragment");
		return f.getView();
	}

	private static Intent next(Class<? extends Activity> cls) {
		Intent next = Env.waitForNextActivity(5000);
		// A null intent after 5000 ms fails with the expected class's simple name instead of a
		// NullPointerException on getComponent.
		assertNotNull(cls.getSimpleName(), next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Taps a view at a point, as a finger does. */
	private static void tap(View v, float x, float y) {
		// Sends down and up at the same point, 50 ms apart, straight to the view in its own
		// coordinates, so no window hit test is involved; the 300 ms settle runs what the tap
		// posts.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		Env.settle(300);
	}

	private static String row(ListView list, int position) {
		// Builds a fresh row with a null convert view and joins its visible texts, each followed
		// by " | ", so a row with one text reads "附近 | ".
		return Env.texts(list.getAdapter().getView(position, null, list));
	}

	/** The provider names on the flipper's cards, in order. */
	private static String cardNames(ViewFlipper cards) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cards.getChildCount(); i++) {
			// Names are separated by single spaces with none leading, so two cards give "便民家政服务站
			// 徐汇维修服务".
			sb.append(i > 0 ? " " : "").append(((TextView) cards.getChildAt(i).findViewById(R.id.cs_bottom_provider_name_text)).getText());
		}
		return sb.toString();
	}

	private static ImageView childTagged(ViewGroup map, String tagEnd) {
		// Matches String tags by suffix, so an image path with any prefix still matches. It
		// returns null when no view carries the tag, which the map test uses to see an image has
		// gone.
		return (ImageView) find(map, v -> v.getTag() instanceof String && ((String) v.getTag()).endsWith(tagEnd));
	}

	@Test
	public void personCentreIndexBlocksBackUntilJoinedThroughDistrictMap() throws Exception {
		login("linwu", "linwu2024");
		PersonCenterActivity centre = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
		Env.settle(1000);
		centre.findViewById(R.id.personcenter_society_item).performClick();
		Intent select = next(CommunitySelectActivity.class);
		// The default passed is true, so the extra must be present and false for the assertion to
		// hold.
		assertFalse(select.getBooleanExtra("showView", true));
		// Set after the select intent is caught and just before the chooser is started from it.
		AppConfig.useIntranet = true;
		CommunitySelectActivity chooser = Env.start(select);
		Env.settle(2000);
		String texts = texts(chooser);
		assertTrue(texts, texts.contains("尚未加入社区") && texts.contains("示例社区") && texts.contains("徐汇二村"));

		// Back while not yet joined must raise the alert, and its positive button must leave the
		// chooser open.
		chooser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("您尚未加入任何社区，请加入社区！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertFalse(chooser.isFinishing());

		chooser.findViewById(R.id.title_right_pop).performClick();
		PopupWindow scope = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(scope.isShowing());
		// Picking join_scope_cheng in the scope popup must close it once the 1500 ms settle has
		// passed.
		scope.getContentView().findViewById(R.id.join_scope_cheng).performClick();
		Env.settle(1500);
		assertFalse(scope.isShowing());

		chooser.findViewById(R.id.toggle_view).performClick();
		Env.settle(500);
		ViewGroup map = (ViewGroup) chooser.findViewById(R.id.map_container);
		ImageView xuhui = childTagged(map, "mapdata/xuhui.png");
		// Taps at 90% of xuhui's width and half its height, measured in the map container's
		// coordinates. The district level then replaces the city-level image, which the null check
		// on the xuhui tag confirms.
		tap(map, xuhui.getWidth() * 0.9f, xuhui.getHeight() * 0.5f);
		ImageView village = childTagged(map, "xuhuiercun.png");
		assertNotNull("district level of 徐汇区", village);
		assertEquals(null, childTagged(map, "mapdata/xuhui.png"));
		// Tapping the middle of the village image raises a confirmation naming 徐汇二村; its positive
		// button joins and finishes the chooser.
		tap(map, village.getWidth() * 0.5f, village.getHeight() * 0.5f);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("徐汇二村", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Env.settle(2000);
		assertTrue(chooser.isFinishing());
		Intent result = shadowOf(chooser).getResultIntent();
		// The join is checked in three places: the result extras, the server's user record for
		// linwu, and the session's stored user info.
		assertEquals("2", result.getStringExtra("joinType"));
		assertEquals("310104002", result.getStringExtra("communityCode"));
		assertEquals("徐汇区", result.getStringExtra("countyName"));
		assertEquals("310104002", Env.server.userField("linwu", "code"));
		assertEquals("310104002", UserSessionManager.getInstance().loadUserInfo().getSocietycode());
	}

	@Test
	public void portalTileChangesCommunityOnTheOlderScreen() throws Exception {
		View portal = portal("hesan", "hesan2024");
		// Tile 310 opens the older change-community screen for hesan, which already shows a joined
		// community.
		Env.tile(portal, "310").performClick();
		ChangeJionInCommunityActivity change = Env.start(next(ChangeJionInCommunityActivity.class));
		Env.settle(2000);
		String texts = texts(change);
		assertTrue(texts, texts.contains("当前已加入社区") && texts.contains("示例社区") && texts.contains("徐汇二村"));
		// withText climbs from the text to its nearest clickable parent, so the row is clicked
		// even when the label itself has no listener.
		withText(change.getWindow().getDecorView(), "徐汇二村").performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("徐汇二村", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Env.settle(2000);
		assertTrue(change.isFinishing());
		assertEquals("310104002", Env.server.userField("hesan", "code"));
		assertEquals("徐汇二村", UserSessionManager.getInstance().loadUserInfo().getSociety());
	}

	@Test
	public void portalTileOpensOlderProviderListOfOwnCommunity() throws Exception {
		View portal = portal("zhangsan", "abc12345");
		// Tile 311 lists only the user's own community providers: 便民家政服务站 is present and 徐汇维修服务 is
		// absent.
		Env.tile(portal, "311").performClick();
		CopyOfCSProviderListActivity list = Env.start(next(CopyOfCSProviderListActivity.class));
		Env.settle(2000);
		String texts = texts(list);
		assertTrue(texts, texts.contains("社区服务查询") && texts.contains("便民家政服务站") && !texts.contains("徐汇维修服务"));
	}

	/** The community web page from its tile: the "phone" bridge is there, web links stay, a tel: link goes to the dialler. */
	@Test
	public void portalTileOpensCommunityWebPageWhichHandsCallsOn() throws Exception {
		Env.tile(portal("zhangsan", "abc12345"), "312").performClick();
		CommunityDetailWebViewActivity page = Env.start(next(CommunityDetailWebViewActivity.class));
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertNotNull(shadowOf(web).getJavascriptInterface("phone"));
		// false for a server page means the web view loads it itself. true for a tel: address
		// means the client handled it, here by starting ACTION_VIEW with the same tel: data.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConfig.serverUrl + "/live/commercial/P001"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:02164001234"));
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, call.getAction());
		assertEquals("tel:02164001234", call.getDataString());
	}

	@Test
	public void searchShowsProvidersOnMapCardsAndListThenFiltersNearby() throws Exception {
		View tab = communityTab();
		((EditText) tab.findViewById(R.id.edtTxtCommunitySearchKey)).setText("服务");
		tab.findViewById(R.id.btn_search).performClick();
		Intent search = next(CSProviderListActivity.class);
		assertEquals("服务", search.getStringExtra("keyword"));
		// Cleared before the list starts, so the screen begins with no stored location.
		CustomApplication.getInstance().locationData = null;
		CSProviderListActivity list = Env.start(search);
		ViewFlipper cards = (ViewFlipper) list.findViewById(R.id.cs_percent_viewflipper);
		Env.settle(2000);
		assertEquals(2, cards.getChildCount());
		assertEquals("便民家政服务站 徐汇维修服务", cardNames(cards));
		ListView rows = (ListView) list.findViewById(R.id.cs_percent_listview);
		// Header and footer views are subtracted from the adapter count, leaving the 2 provider
		// rows that match the 2 cards.
		assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());

		list.findViewById(R.id.cs_title_region).performClick();
		Env.settle(1500);
		PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView categories = (ListView) filter.getContentView().findViewById(R.id.category_list);
		// Row texts follow row()'s format; the first category is 附近 and its first distance is
		// 500米.
		assertEquals("附近 | ", row(categories, 0));
		assertTrue(categories.getAdapter().getCount() > 2);
		ListView distances = (ListView) filter.getContentView().findViewById(R.id.sub_category_list);
		assertEquals("500米 | ", row(distances, 0));
		// Picking 500米 narrows the cards from two providers to one.
		distances.performItemClick(distances, 0, 0);
		Env.settle(2000);
		assertEquals("便民家政服务站", cardNames(cards));
	}

	@Test
	public void unknownKeywordFindsNoProviders() throws Exception {
		View tab = communityTab();
		((EditText) tab.findViewById(R.id.edtTxtCommunitySearchKey)).setText("无此服务");
		tab.findViewById(R.id.btn_search).performClick();
		CSProviderListActivity list = Env.start(next(CSProviderListActivity.class));
		Env.settle(2000);
		// An unknown keyword gives the no-result toast, shows the bottom entry layout and leaves
		// the flipper with no cards.
		assertEquals("没有查询到结果!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, list.findViewById(R.id.cs_entry_bottom_layout).getVisibility());
		assertEquals(0, ((ViewFlipper) list.findViewById(R.id.cs_percent_viewflipper)).getChildCount());
	}

	@Test
	public void agencyRowOpensProviderDetailBookingAndRoute() throws Exception {
		View tab = communityTab();
		GridView agencies = (GridView) tab.findViewById(R.id.grdvCommunityTopAgency);
		// The grid's child 0 at position 0 opens the list with that agency's name in initSelected.
		agencies.performItemClick(agencies.getChildAt(0), 0, 0);
		Intent agency = next(CSProviderListActivity.class);
		assertEquals("便民家政服务站", agency.getStringExtra("initSelected"));
		// The list is started with the extra "flag" set to false added to the caught intent.
		CSProviderListActivity list = Env.start(agency.putExtra("flag", false));
		Env.settle(2000);
		ListView rows = (ListView) list.findViewById(R.id.cs_percent_listview);
		rows.performItemClick(rows.getChildAt(1), 1, 0);
		Intent detail = next(CSProviderDetailActivity.class);
		assertEquals("便民家政服务站", detail.getStringExtra("title"));
		// Compared with a 1e-6 tolerance; a missing extra returns the default 0 and fails.
		assertEquals(31.2304, detail.getDoubleExtra("providerLatitude", 0), 1e-6);

		CSProviderDetailActivity page = Env.start(detail);
		Env.settle(1500);
		// The detail page loads the provider path with username and isNewOrgan=1 appended.
		assertEquals(AppConfig.serverUrl + "/live/commercial/P001?username=zhangsan&isNewOrgan=1",
				shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
		page.findViewById(R.id.subscribe_text).performClick();
		Intent booking = next(Sb_mycollection_affair_det.class);
		assertEquals("ORG001", booking.getStringExtra("organcode"));

		page.findViewById(R.id.cs_route_button).performClick();
		Intent route = next(CSShowRouteActivity.class);
		// The same route start is also checked on the page's own for-result record, with request
		// code 100.
		assertEquals(100, shadowOf(page).getNextStartedActivityForResult().requestCode);
		CSShowRouteActivity map = Env.start(route);
		Env.settle(500);
		// The route screen first toasts a driving route (驾车), and tapping walking_Layout changes
		// it to walking (步行).
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("驾车"));
		map.findViewById(R.id.walking_Layout).performClick();
		Env.settle(500);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("步行"));
	}

	@Test
	public void thirdPartyProviderGoesToOctopusInsteadOfDetail() throws Exception {
		View tab = communityTab();
		GridView agencies = (GridView) tab.findViewById(R.id.grdvCommunityTopAgency);
		// Position 2 in the grid is 社区理发点, a provider that the next steps expect to leave the
		// app's own detail screen.
		agencies.performItemClick(agencies.getChildAt(2), 2, 0);
		Intent agency = next(CSProviderListActivity.class);
		assertEquals("社区理发点", agency.getStringExtra("initSelected"));
		CSProviderListActivity list = Env.start(agency.putExtra("flag", false));
		Env.settle(2000);
		ListView rows = (ListView) list.findViewById(R.id.cs_percent_listview);
		rows.performItemClick(rows.getChildAt(1), 1, 0);
		// Not the detail screen: the Octopus SDK opens its service dialog (OctopusDialogTest follows it).
		assertEquals("S004", next(mobile.wonders.wdyun.ui.OpenDialogWebStyleActivity.class).getStringExtra("sid"));
	}

	@Test
	public void recommendationsOpenProviderDetailOrWebPage() throws Exception {
		View tab = communityTab();
		tab.findViewById(R.id.rlayout_recommendation).performClick();
		Intent intent = next(CommunityRecommendationListActivity.class);
		// The recommendation list is opened with zhangsan's community code, 310101001.
		assertEquals("310101001", intent.getStringExtra("communityCode"));
		CommunityRecommendationListActivity recs = Env.start(intent);
		Env.settle(2000);
		String texts = texts(recs);
		assertTrue(texts, texts.contains("助餐服务推荐") && texts.contains("家政服务介绍"));
		withText(recs.getWindow().getDecorView(), "助餐服务推荐").performClick();
		Intent detail = next(CSProviderDetailActivity.class);
		assertEquals("社区助餐点", detail.getStringExtra("title"));
		CSProviderDetailActivity provider = Env.start(detail);
		Env.settle(1500);
		provider.findViewById(R.id.subscribe_text).performClick();
		Intent booking = next(Sb_mycollection_det.class);
		assertEquals("ORG002", booking.getStringExtra("organcode"));
		assertEquals("社区助餐点", booking.getStringExtra("name"));
		// The second recommendation is tapped on the same list screen, which stays usable after
		// the first tap started another activity.
		withText(recs.getWindow().getDecorView(), "家政服务介绍").performClick();
		Intent web = next(CSRecommendationWebActivity.class);
		CSRecommendationWebActivity page = Env.start(web);
		assertTrue(Env.texts(page.getWindow().getDecorView()).contains(AppConfig.serverUrl + "/live/commercial/P001"));
	}

	@Test
	public void noticeRowOpensNoticeAndUnknownIdTellsSo() throws Exception {
		View tab = communityTab();
		withText(tab, "本周六社区义诊").performClick();
		Intent intent = next(CommunityNoticeDetailActivity.class);
		CommunityNoticeDetailActivity notice = Env.start(intent);
		Env.settle(1500);
		String texts = texts(notice);
		assertTrue(texts, texts.contains("本周六社区义诊") && texts.contains("本周六上午9点在社区活动中心举行义诊。") && texts.contains("2024-05-06"));

		// Restarts the notice screen with a copy of the intent whose id, 999, the server does not
		// know, which must end in the load-failure toast.
		Env.start(new Intent(intent).putExtra("id", "999"));
		Env.settle(1500);
		assertEquals("公告加载失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
	}
}
