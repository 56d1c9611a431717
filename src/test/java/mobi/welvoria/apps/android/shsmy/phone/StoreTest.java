/*
 * Robolectric tests of the app store reached through the main screen's server tab. They cover
 * category listing, an app's page with install, download and reviews, and search with adding to
 * and removing from my apps. storeTab returns the appStoreFragment view. tap and open turn a
 * visible label into the started activity and settle it, so server data is in place before texts
 * are read. Changes to my apps are checked both through toasts and through Store.myApps on Env's
 * server.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.ui.ActivityAppContent;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppListActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppQueryListActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.welvoria.apps.android.shsmy.phone.Env.find;
import static mobi.welvoria.apps.android.shsmy.phone.Env.texts;

/** The app store: all apps by category, search, an app's page with reviews, my apps and install. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	static {
		Env.server();
	}

	/** Logs in, opens the main screen and its store tab. */
	static View storeTab(String username, String password) {
		Env.login(username, password);
		// Settling after the build and again after the tab tap lets first the main screen and then
		// the store fragment receive their data.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Env.settle(2000);
		main.findViewById(R.id.imgServer).performClick();
		Env.settle(2000);
		return main.getSupportFragmentManager().findFragmentByTag("appStoreFragment").getView();
	}

	/** Taps the row showing the text (its nearest clickable parent) and returns the screen it starts. */
	static Intent tap(Activity a, String text) {
		// contentEquals needs the whole text to match, so a label that only contains the text is
		// no hit.
		View v = find(a.getWindow().getDecorView(), t -> t instanceof TextView && text.contentEquals(((TextView) t).getText()));
		// Listeners often sit on a row container, so the walk climbs to the nearest ancestor that
		// has one. It stops at the root, whose parent is not a View.
		while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		assertNotNull(text, v);
		v.performClick();
		return Env.waitForNextActivity(3000);
	}

	private static <T extends Activity> T open(Intent next, Class<T> cls) throws Exception {
		assertNotNull(cls.getSimpleName(), next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		T a = Env.start(next);
		Env.settle(2000);
		return a;
	}

	@Test
	public void allAppsByCategoryThenAppPageReviewsAndInstall() throws Exception {
		View store = storeTab("zhangsan", "abc12345");
		store.findViewById(R.id.btn_showallapps).performClick();
		AppListActivity list = open(Env.waitForNextActivity(3000), AppListActivity.class);
		String texts = texts(list);
		// The all-apps list shows the first category's apps and leaves out an app from another
		// category.
		assertTrue(texts, texts.contains("生活服务") && texts.contains("医院挂号") && !texts.contains("社保查询"));

		ActivityAppContent app = open(tap(list, "医院挂号"), ActivityAppContent.class);
		texts = texts(app);
		assertTrue(texts, texts.contains("市级医院预约挂号") && texts.contains("卫健委"));
		Button action = (Button) app.findViewById(R.id.app_action_button);
		assertEquals("安装应用", action.getText().toString());
		// Install enqueues a download, checked through request 0 of the shadow DownloadManager.
		action.performClick();
		Env.settle(1000);
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// The expected URI is the shsmy.server system property plus the app's APK path.
		assertEquals(System.getProperty("shsmy.server") + "/download/yy.apk", ((org.robolectric.shadows.ShadowDownloadManager.ShadowRequest) org.robolectric.shadow.api.Shadow.extract(shadowOf(dm).getRequest(0))).getUri().toString());
		// Completing the download gives the finished toast and an ACTION_VIEW Intent for the APK
		// file under SHSMOAPhone/Apk.
		Env.completeDownloads(app);
		assertEquals("应用 医院挂号 下载完成了....", ShadowToast.getTextOfLatestToast());
		Intent install = Env.waitForNextActivity(1000);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().toString(), install.getData().toString().endsWith("SHSMOAPhone/Apk/yy.apk"));

		// The reviews tab loads two reviews.
		tap(app, "评论");
		Env.settle(2000);
		assertTrue(texts(app), texts(app).contains("(2个评价)"));

		// In the review dialog, 4 stars and a title with no comment body are refused by toast.
		// Adding a body submits the review, and the count goes from 2 to 3.
		app.findViewById(R.id.load_more_layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.star_4).performClick();
		((EditText) dialog.findViewById(R.id.oneway_edit)).setText("推荐");
		dialog.findViewById(R.id.btn_submit).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.comment_edit)).setText("预约很快");
		dialog.findViewById(R.id.btn_submit).performClick();
		Env.settle(2000);
		assertTrue(texts(app), texts(app).contains("(3个评价)"));

		// The category list's adapter is asked directly for row 2's view. The click goes to the
		// label's nearest ancestor with a listener, and this category has no apps, so a no-data
		// toast appears.
		list.findViewById(R.id.applist_type_toggle).performClick();
		android.widget.ListView types = (android.widget.ListView) list.findViewById(R.id.applist_type_list);
		View row = types.getAdapter().getView(2, null, types);
		View v = find(row, t -> t instanceof TextView && "便民工具".contentEquals(((TextView) t).getText()));
		// Unlike tap, this climb has no root check and depends on some ancestor having a listener.
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
		Env.settle(2000);
		assertEquals("没有查询到数据！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchFindsWebAppAddedToAndRemovedFromMyApps() throws Exception {
		View store = storeTab("lisi", "lisi2024");
		// The search button reveals the search field, and submit starts the query list.
		store.findViewById(R.id.searchButton).performClick();
		((EditText) store.findViewById(R.id.searchText)).setText("信箱");
		store.findViewById(R.id.search_submit).performClick();
		AppQueryListActivity query = open(Env.waitForNextActivity(3000), AppQueryListActivity.class);
		ActivityAppContent app = open(tap(query, "市民信箱"), ActivityAppContent.class);
		Button action = (Button) app.findViewById(R.id.app_action_button);
		assertEquals("添加到我的应用", action.getText().toString());
		action.performClick();
		Env.settle(1000);
		assertEquals("添加应用成功", ShadowToast.getTextOfLatestToast());
		// Store.myApps reads the account's list on Env's server: adding gives [4], and a second
		// tap on the same button empties it again.
		assertEquals("[4]", Store.myApps(Env.server(), "lisi"));
		action.performClick();
		Env.settle(1000);
		assertEquals("移除应用成功", ShadowToast.getTextOfLatestToast());
		assertEquals("[]", Store.myApps(Env.server(), "lisi"));

	}
}
