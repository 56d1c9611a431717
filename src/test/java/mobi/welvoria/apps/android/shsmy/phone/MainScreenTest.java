/*
 * Logs in through LoginActivity and requires that some activity follows, then builds MainActivity
 * on its own and drives it. It checks the portal's text, taps each of the five tabs with its
 * fragment found by tag and visible, and checks the government WebView keeping its own site's
 * links while handing others to an ACTION_VIEW intent. It ends with a fling each way between two
 * tabs. A second test builds ContainerActivity, which hosts MainActivity as the local activity
 * PAGE_0 and puts that window's decor view into its container frame.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.main.ContainerActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen after login. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	static {
		Env.server();
	}

	@Test
	public void mainScreenShowsTabsAfterLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText("zhangsan");
		((EditText) login.findViewById(R.id.login_password)).setText("abc12345");
		((Button) login.findViewById(R.id.login_btn)).performClick();
		// Only a started activity is required; MainActivity is built fresh below rather than from
		// that intent.
		assertNotNull(Env.waitForNextActivity(15000));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Env.settle(3000);
		assertTrue(Env.texts(main.getWindow().getDecorView()).contains("水电煤账单"));
		// Tabs and tags pair by index, and the loop ends on the portal, the tab the flings below
		// start from.
		int[] tabs = {R.id.imgGovernment, R.id.imgAction, R.id.imgServer, R.id.imgCommunity, R.id.imgPortal};
		String[] tags = {"governmentFragment", "actionFragment", "appStoreFragment", "communityFragment", "myPortalFragment"};
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			Env.settle(500);
			Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
			assertTrue(tags[i], shown != null && shown.isVisible());
		}
		// The government pages open their own site's links in place; another site's link goes to the browser.
		WebView gov = (WebView) main.getSupportFragmentManager().findFragmentByTag("governmentFragment").getView().findViewById(R.id.webview);
		String home = shadowOf(gov).getLastLoadedUrl();
		WebViewClient client = shadowOf(gov).getWebViewClient();
		// A link to another host goes to an ACTION_VIEW intent and leaves the WebView on its last
		// page.
		client.shouldOverrideUrlLoading(gov, "http://outside.example/page");
		Intent browser = Env.waitForNextActivity(1000);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://outside.example/page", browser.getDataString());
		assertEquals(home, shadowOf(gov).getLastLoadedUrl());
		String page = AppConfig.serverUrl + "/ybsapp/iphone/guide.html";
		// A page under serverUrl is loaded in the WebView itself.
		client.shouldOverrideUrlLoading(gov, page);
		assertEquals(page, shadowOf(gov).getLastLoadedUrl());
		// Flinging left from the portal shows the community tab; flinging right returns to the
		// portal and hides community.
		fling(main, -250);
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("communityFragment").isVisible());
		fling(main, 250);
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("myPortalFragment").isVisible());
		assertFalse(main.getSupportFragmentManager().findFragmentByTag("communityFragment").isVisible());
	}

	private static void fling(MainActivity main, float dx) {
		// The finger moves dx in 100 ms with velocity dx*8: for -250 it goes from x 160 to -90 at
		// -2000.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 200, 0);
		MotionEvent up = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 160 + dx, 200, 0);
		main.onFling(down, up, dx * 8, 0);
		Env.settle(500);
	}

	@Test
	public void containerHostsMainScreen() throws Exception {
		// Called before the container is built, since the container hosts MainActivity inside
		// itself.
		Env.allowEmbeddedActivities();
		ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class).setup().get();
		Env.settle(1000);
		Activity page = container.getLocalActivityManager().getActivity("PAGE_0");
		assertTrue(page instanceof MainActivity);
		ViewGroup frame = (ViewGroup) container.findViewById(R.id.container);
		// The hosted page's own decor view, the same object, is the frame's first child.
		assertSame(page.getWindow().getDecorView(), frame.getChildAt(0));
		assertNotNull(page.findViewById(R.id.imgPortal));
	}
}
