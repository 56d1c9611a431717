package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.belvalin.eshimin.activity.HuiDaoAppActivity;
import com.belvalin.eshimin.activity.WebAppActivity;

import java.net.URLEncoder;

import mobi.welvoria.apps.android.shsmy.phone.ui.CarBillingActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.CreditActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.LeyouActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MyAppActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.SchoolActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.ShareActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.SpecialAppActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.TaxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Portal tiles that open web pages at the addresses the code builds, and the pages' bridges answering. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
	static {
		// Called once when the class loads, so whatever Env.server() sets up exists before the
		// first test signs in.
		Env.server();
	}

	/**
	 * The query every tile page URL must start with for user zhangsan; realname is given
	 * percent-encoded as UTF-8, so the checks only pass if the app encodes the name that way.
	 */
	private static final String USER = "username=zhangsan&realname=%E5%BC%A0%E4%B8%89";

	/**
	 * Root view of the portal fragment, set by openPortal and searched by tile(); it stays null
	 * until openPortal runs.
	 */
	private View portal;

	private void openPortal() {
		// The tag must match the one the main screen gives the portal fragment, or
		// findFragmentByTag returns null and getView throws.
		MainActivity main = Env.main("zhangsan", "abc12345");
		portal = main.getSupportFragmentManager().findFragmentByTag("myPortalFragment").getView();
	}

	/** Taps the portal tile of the app id and starts the screen it opens. */
	private <T extends Activity> T tile(String appid, Class<T> cls) throws Exception {
		View t = Env.tile(portal, appid);
		// On failure the message lists the portal's texts, so a tile that is absent can be told
		// from one with another id.
		assertNotNull(Env.texts(portal), t);
		t.performClick();
		// Waits up to 3 s for the intent the click starts; null means the tile opened nothing.
		Intent next = Env.waitForNextActivity(3000);
		assertNotNull(appid, next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		// Env.start creates the activity from the intent; the settle after it gives the screen
		// time to build and load its page before callers read the URL.
		T a = Env.start(next);
		Env.settle(1500);
		return a;
	}

	private static WebView web(Activity a) {
		// Searches the activity's whole view tree through its decor view; the cast fails if the
		// match is not a WebView.
		return (WebView) Env.find(a.getWindow().getDecorView(), v -> v instanceof WebView);
	}

	private static String loaded(Activity a) {
		// Robolectric's shadow records the last URL passed to loadUrl without fetching it, so this
		// is the address the app built.
		return shadowOf(web(a)).getLastLoadedUrl();
	}

	@Test
	public void tilesLoadTheirPagesWithTheUsersAddress() throws Exception {
		openPortal();
		String server = System.getProperty("shsmy.server");
		// Only the part up to key= is compared, so the key's value is not checked.
		assertTrue(loaded(tile("98", SpecialAppActivity.class)).startsWith(server + "/portal/shequshuo?" + USER + "&key="));
		assertTrue(loaded(tile("411", SchoolActivity.class)).startsWith(server + "/portal/school?" + USER));
		TaxActivity tax = tile("389", TaxActivity.class);
		assertTrue(loaded(tax).startsWith(server + "/portal/tax?" + USER));
		// The page's script reaches native code only through an interface registered under exactly
		// this name.
		assertNotNull(shadowOf(web(tax)).getJavascriptInterface("SmyTaxJavaScriptClient"));
		// Fetches the loaded address for real, showing that it resolves to the tax page; the \A
		// delimiter makes next() return the whole stream as one token.
		try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(loaded(tax)).openStream(), "UTF-8")) {
			assertTrue(page.useDelimiter("\\A").next().contains("<h1>个税查询</h1>"));
		}
	}

	@Test
	public void leyouSharesThroughBridgeAndPaysUnpaidThenShowsGateway() throws Exception {
		openPortal();
		LeyouActivity leyou = tile("298", LeyouActivity.class);
		String server = System.getProperty("shsmy.server");
		WebView web = web(leyou);
		assertTrue(loaded(leyou).startsWith(server + "/portal/leyou?" + USER));

		// The bridge is called by reflection, as the page's script would call it; it takes four
		// strings, and the first must reach ShareActivity as the title extra.
		Object bridge = shadowOf(web).getJavascriptInterface("SmyLeyouJavaScriptClient");
		bridge.getClass().getMethod("share", String.class, String.class, String.class, String.class)
				.invoke(bridge, "乐游", "门票", "", server + "/portal/leyou");
		Intent share = Env.waitForNextActivity(2000);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("乐游", share.getStringExtra("title"));

		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		// Makes the Alipay package appear installed in Robolectric's package manager before the
		// quickalipay link is handled.
		shadowOf(leyou.getPackageManager()).installPackage(alipay);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// An order in the key=value form the quickalipay link carries; notify_url and show_url are
		// URL-encoded so their own characters cannot split the query.
		String order = "_input_charset=utf-8&body=ticket&it_b_pay=30m&notify_url=" + URLEncoder.encode("http://x/n", "utf-8")
				+ "&out_trade_no=T1&partner=p&payment_type=1&seller_id=s&service=mobile&show_url=" + URLEncoder.encode("http://x/s", "utf-8")
				+ "&subject=ticket&total_fee=1.00&signedstr=abc";
		client.shouldOverrideUrlLoading(web, "quickalipay://pay?" + order);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Env.settle(2000);
		// An exact match: after the pay dialog the page must be sent to the gateway with only the
		// username parameter.
		assertEquals(server + "/gateway/pay?username=zhangsan", loaded(leyou));

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(leyou.getPackageManager()).installPackage(wechat);
		client.shouldOverrideUrlLoading(web, "wechatpay://pay?prepayid=wx1&noncestr=n&timestamp=1&sign=s");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Intent wxPay = Env.waitForNextActivity(2000);
		assertEquals(leyou.getPackageName() + ".wxapi.WXPayEntryActivity", wxPay.getComponent().getClassName());
		// -2 is the WeChat SDK's user-cancel code; the pay entry screen must be started with it,
		// as no real WeChat payment can happen here.
		assertEquals(-2, wxPay.getIntExtra("wx_err", 0));
	}

	/** What the page's bridge script does for a call: flag the queue, then hand over the queued message. */
	private static String callFromPage(WebView web, String handler, String data) throws Exception {
		WebViewClient client = shadowOf(web).getWebViewClient();
		// First step of the bridge protocol: this link tells the app a message is queued, and the
		// app answers by loading the _fetchQueue script.
		client.shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
		assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(web).getLastLoadedUrl());
		// The queue the page's script would return: one message with the handler name, callback id
		// cb_ followed by the handler name, and data inserted as raw JSON, so callers pass a JSON
		// string literal or object.
		String queue = "[{\"handlerName\":\"" + handler + "\",\"callbackId\":\"cb_" + handler + "\",\"data\":" + data + "}]";
		client.shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "utf-8"));
		Env.settle(500);
		// An answer given within the settle is a javascript:_handleMessageFromNative(...) URL;
		// handlers that answer later, such as getBarcode and payWithYFT, are read again by the
		// caller afterwards.
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void huiDaoContainerLoadsGatewayServiceAndAnswersBridgeCalls() throws Exception {
		openPortal();
		HuiDaoAppActivity huidao = tile("601", HuiDaoAppActivity.class);
		Env.settle(1500);
		WebView web = web(huidao);
		// An exact match: the container loads the gateway service address with no user query.
		assertEquals(System.getProperty("shsmy.server") + "/octopus/huidao", loaded(huidao));

		String answer = callFromPage(web, "getUserInfo", "\"\"");
		assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative(") && answer.contains("cb_getUserInfo")
				&& answer.contains("smy"));
		answer = callFromPage(web, "getNetworkStatus", "\"\"");
		// Each answer is matched on its own callback id, so the earlier getUserInfo answer cannot
		// satisfy this check.
		assertTrue(answer, answer.contains("cb_getNetworkStatus") && answer.contains("200"));

		// getBarcode answers only after the scanner it starts returns a result, so the URL this
		// call returns is not used.
		callFromPage(web, "getBarcode", "\"\"");
		Intent scan = Env.waitForNextActivity(2000);
		assertEquals(com.google.zxing.octopus.ScannerActivity.class.getName(), scan.getComponent().getClassName());
		// receiveResult hands the scanner's result to the activity as if the scanner had finished
		// with this code, which then answers the pending getBarcode callback.
		shadowOf(huidao).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_result", "6901234567892"));
		Env.settle(500);
		answer = shadowOf(web).getLastLoadedUrl();
		assertTrue(answer, answer.contains("cb_getBarcode") && answer.contains("6901234567892"));

		// The data is the order as a JSON object; the container is then expected to start the pay
		// screen for a result with request code 1732.
		callFromPage(web, "payWithYFT", "{\"key\":\"0123456789abcdef\",\"appid\":\"yft-app\",\"orderno\":\"O1\",\"amount\":\"1.00\","
				+ "\"subject\":\"缴费\",\"body\":\"缴费\",\"description\":\"\",\"channel\":\"alipay\",\"openid\":\"\"}");
		Env.settle(3000);
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(huidao).getNextStartedActivityForResult();
		assertEquals(1732, started.requestCode);
		Intent pay = started.intent;
		assertEquals(huidao.getPackageName() + ".wxapi.WXPayEntryActivity", pay.getComponent().getClassName());
		// The pay screen is started for real and must finish by itself; Robolectric does not pass
		// results between activities, so its result code and intent are handed back to the
		// container by hand.
		Activity yft = Env.start(pay);
		Env.settle(1500);
		assertTrue(yft.isFinishing());
		shadowOf(huidao).receiveResult(pay, shadowOf(yft).getResultCode(), shadowOf(yft).getResultIntent());
		Env.settle(500);
		answer = shadowOf(web).getLastLoadedUrl();
		// The cancelled payment must answer the payWithYFT callback with the cancel text.
		assertTrue(answer, answer.contains("cb_payWithYFT") && answer.contains("用户取消"));
		// contentEquals compares the label with the CharSequence getText returns, which need not
		// be a String.
		Env.find(huidao.getWindow().getDecorView(), v -> v instanceof Button && "返回".contentEquals(((Button) v).getText())).performClick();
		assertTrue(huidao.isFinishing());
	}

	@Test
	public void addCarPageGetsTokenBridgeAnswersAndWeChatPayIsCancelled() throws Exception {
		openPortal();
		// The screen portal tile 117 opens with the user's cars (its list comes from the traffic endpoints).
		Bundle cars = new Bundle();
		// An empty car list under result: the screen only needs to show its add button.
		cars.putSerializable("result", new java.util.ArrayList<Object>());
		Activity carList = Env.start(new Intent(portal.getContext(), CarBillingActivity.class).putExtra("bundle", cars));
		carList.findViewById(R.id.btn_add).performClick();
		Intent add = Env.waitForNextActivity(2000);
		assertEquals(WebAppActivity.class.getName(), add.getComponent().getClassName());
		WebAppActivity page = Env.start(add);
		// The add-car page URL must carry exactly the token stored by the sign-in in openPortal.
		String token = mobi.welvoria.adapter.android.shsmy.session.UserSessionManager.getInstance().loadUserInfo().getToken();
		assertEquals(System.getProperty("shsmy.server") + "/weizhang/electronbill/carBillAdd?username=zhangsan&token=" + token, loaded(page));

		WebView web = web(page);
		Object bridge = shadowOf(web).getJavascriptInterface("SmyJavaScriptClient");
		// invoke boxes the method's int, so these compare as Integer: 1 for the app's own package,
		// 0 for one that is not installed.
		assertEquals(1, bridge.getClass().getMethod("isAppInstalled", String.class).invoke(bridge, page.getPackageName()));
		assertEquals(0, bridge.getClass().getMethod("isAppInstalled", String.class).invoke(bridge, "com.example.none"));

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(page.getPackageManager()).installPackage(wechat);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wechatpay://pay?prepayid=wx1&noncestr=n&timestamp=1&sign=s");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Intent wxPay = Env.waitForNextActivity(2000);
		assertEquals(page.getPackageName() + ".wxapi.WXPayEntryActivity", wxPay.getComponent().getClassName());
		Env.start(wxPay);
		// Starting the WeChat pay screen directly, with no payment done, must show a toast with
		// the cancel text.
		assertEquals("用户取消", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		bridge.getClass().getMethod("backToCarBilling").invoke(bridge);
		assertTrue(page.isFinishing());
		// backToCarBilling must both finish the page and set RESULT_OK for the car list screen.
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
	}

	/** The older web containers from their tiles: my-app pages are fetched again by the app, the credit page has its bridge. */
	@Test
	public void olderWebContainersFromTheirTiles() throws Exception {
		openPortal();
		WebView my = web(tile("291", MyAppActivity.class));
		// true means the app takes the link itself instead of letting the WebView load it, and
		// fetches the page on its own.
		assertTrue(shadowOf(my).getWebViewClient().shouldOverrideUrlLoading(my, System.getProperty("shsmy.server") + "/portal/tax"));
		// Polls up to 50 times at 100 ms, about 5 s, until the fetched page is handed to loadData;
		// getLastLoadData stays null until then.
		for (int i = 0; i < 50 && shadowOf(my).getLastLoadData() == null; i++) {
			Env.settle(100);
		}
		// The page reaches the WebView as data through loadData, not as a URL, and must be the tax
		// page with its heading.
		assertTrue(shadowOf(my).getLastLoadData().data.contains("<h1>个税查询</h1>"));
		// Tile 292 opens the credit screen, whose WebView must register SmyCreditJavaScriptClient.
		assertNotNull(shadowOf(web(tile("292", CreditActivity.class))).getJavascriptInterface("SmyCreditJavaScriptClient"));
	}
}
