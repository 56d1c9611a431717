/*
 * Drives the Octopus service dialog under Robolectric, from login through the community tab and
 * provider list to OpenDialogWebStyleActivity, then checks the dialog's menu, loaded pages,
 * message reply, sub page and service description. The login helper fills the field main, which
 * the second test uses as the context to start a dialog directly for a service the server lacks.
 * Every screen change is checked by taking the next started intent with next and starting it by
 * hand through Env.start, so the taps must come in the order the app starts activities.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CSProviderListActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;
import mobile.wonders.wdyun.config.OctopusSDK;
import mobile.wonders.wdyun.po.UserInfo;
import mobile.wonders.wdyun.ui.LocalWebSubActivity;
import mobile.wonders.wdyun.ui.OpenDialogWebStyleActivity;
import mobile.wonders.wdyun.ui.ServiceDescriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Octopus service dialog a community provider with a platform service opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CommunityScreensTest.PlatformViewAnimator.class)
public class OctopusDialogTest {
	static {
		// The static block calls Env.server() once when the class loads, before any test runs.
		Env.server();
	}

	/**
	 * Set only by login; the second test passes it to OctopusSDK.startDialog, so login has to run
	 * first.
	 */
	private MainActivity main;

	/** Logs in as zhangsan and opens the main screen, which registers the user on the Octopus platform. */
	private void login() {
		// setup() takes the activity through its creation steps, so the form views exist before
		// text is typed into them.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText("zhangsan");
		((EditText) login.findViewById(R.id.login_password)).setText("abc12345");
		login.findViewById(R.id.login_btn).performClick();
		// This only checks that some activity follows the login within 15 seconds; the main screen
		// is then built directly rather than from that intent.
		assertNotNull(Env.waitForNextActivity(15000));
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The pause lets work the main screen started finish; the dialog URLs later need the
		// platform id that UserInfo.resume() returns.
		Env.settle(2000);
	}

	private static Intent next(Class<? extends Activity> cls) {
		// Waits up to five seconds; a missing intent fails with the expected simple class name as
		// the message, and a different class fails the equality check.
		Intent next = Env.waitForNextActivity(5000);
		assertNotNull(cls.getSimpleName(), next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The clickable view holding the text. */
	private static View withText(View v, String text) {
		// The match is exact through contentEquals; the loop then climbs to the nearest ancestor
		// with a click listener, and if none has one it stops at the topmost view and returns
		// that.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
				v = (View) v.getParent();
			}
			return v;
		}
		// Children are searched depth first in layout order, so the first matching text wins; when
		// nothing matches the result is null and the caller's performClick throws.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void providerWithServiceOpensDialogWithMenuWelcomeAndTextBox() throws Exception {
		login();
		// The community image switches the main screen to the fragment tagged communityFragment,
		// which is looked up next.
		main.findViewById(R.id.imgCommunity).performClick();
		Env.settle(2000);
		Fragment tab = main.getSupportFragmentManager().findFragmentByTag("communityFragment");
		GridView agencies = (GridView) tab.getView().findViewById(R.id.grdvCommunityTopAgency);
		// performItemClick is given the grid's child at position 2, so that child must already be
		// laid out; the pause above allows for that.
		agencies.performItemClick(agencies.getChildAt(2), 2, 0);
		// The flag extra is set to false on the captured intent before the provider list is
		// started from it.
		CSProviderListActivity list = Env.start(next(CSProviderListActivity.class).putExtra("flag", false));
		Env.settle(2000);
		ListView rows = (ListView) list.findViewById(R.id.cs_percent_listview);
		// Row 1 of the provider list must open the dialog with sid S004, which the next assertion
		// checks.
		rows.performItemClick(rows.getChildAt(1), 1, 0);
		Intent intent = next(OpenDialogWebStyleActivity.class);
		assertEquals("S004", intent.getStringExtra("sid"));

		OpenDialogWebStyleActivity dialog = Env.start(intent);
		Env.settle(2000);
		String texts = Env.texts(dialog.getWindow().getDecorView());
		assertTrue(texts, texts.contains("社区理发预约") && texts.contains("预约理发") && texts.contains("营业时间"));
		// The uid in every expected URL is the platform id stored for the logged-in user, so these
		// checks also depend on the registration done at login.
		String uid = UserInfo.resume().getPlatformid();
		String page = AppConfig.serverUrl + "/octopus/S004-";
		ShadowWebView web = shadowOf((WebView) dialog.findViewById(R.id.webViewMain));
		// With page as serverUrl plus /octopus/S004-, the welcome URL is
		// serverUrl/octopus/S004-welcome?sid=S004&uid= followed by the platform id.
		assertEquals(page + "welcome?sid=S004&uid=" + uid, web.getLastLoadedUrl());

		((EditText) dialog.findViewById(R.id.editinput)).setText("周六有空位吗");
		// The reply to a sent message is put into the web view through loadDataWithBaseURL, so it
		// is read from the shadow's last loaded data, not from the last URL.
		dialog.findViewById(R.id.buttonsend).performClick();
		Env.settle(1500);
		assertEquals("已收到您的留言：周六有空位吗", web.getLastLoadDataWithBaseURL().data);
		// One menu item answers with HTML loaded as data, and the other with a URL load; both
		// kinds are checked.
		withText(dialog.getWindow().getDecorView(), "营业时间").performClick();
		Env.settle(1500);
		assertEquals("<p>营业时间：每天 9:00-18:00</p>", web.getLastLoadDataWithBaseURL().data);
		withText(dialog.getWindow().getDecorView(), "预约理发").performClick();
		// No pause comes before this check, so the booking URL has to be loaded during the click
		// itself.
		assertEquals(page + "booking?sid=S004&uid=" + uid, web.getLastLoadedUrl());

		// A link the page follows opens in the sub page screen.
		web.getWebViewClient().shouldOverrideUrlLoading((WebView) dialog.findViewById(R.id.webViewMain), page + "slot");
		// The test calls the web view client's shouldOverrideUrlLoading itself, as the WebView
		// would for a followed link; the sub page adds sid and uid to the link.
		LocalWebSubActivity sub = Env.start(next(LocalWebSubActivity.class));
		assertEquals(page + "slot?sid=S004&uid=" + uid, shadowOf((WebView) sub.findViewById(R.id.webViewMain)).getLastLoadedUrl());

		dialog.findViewById(R.id.serviceDescription).performClick();
		ServiceDescriptionActivity about = Env.start(next(ServiceDescriptionActivity.class));
		Env.settle(500);
		texts = Env.texts(about.getWindow().getDecorView());
		// The description screen must show the service text and the service address
		// serverUrl/octopus/S004.
		assertTrue(texts, texts.contains("社区理发点的在线预约与咨询。") && texts.contains(AppConfig.serverUrl + "/octopus/S004"));
	}

	@Test
	public void serviceThePlatformLacksShowsRefreshInsteadOfMenu() throws Exception {
		login();
		// The dialog is started straight through OctopusSDK with sid S999, skipping the community
		// screens.
		OctopusSDK.getInstance().startDialog(main, "S999", OctopusSDK.SERVICE_STYLE_WEB);
		OpenDialogWebStyleActivity dialog = Env.start(next(OpenDialogWebStyleActivity.class));
		Env.settle(1500);
		// Only the visibility of the refresh panel and of the menu is checked for the unknown
		// service.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.llRefresh).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.llMenu).getVisibility());
	}
}
