/*
 * Shows the online government services site in a WebView with JavaScript, DOM storage, database
 * and geolocation enabled. The home address is built in onCreate from AppConfig.serverUrl and the
 * username, and it is loaded in onCreateView. A connectivity receiver is registered in
 * onActivityCreated and unregistered in onDestroy. showOffline stops the current load, clears
 * history and loads the local 404 page, while resetWebState does only the first two steps.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 政务tab：网上办事网页。网络断开时显示离线页面，网络恢复后重新载入。
 */
public class GovernmentFragment extends BaseFragment {

	/**
	 * A page bundled in the app's assets, so it can be shown without a network.
	 */
	public static String blankPageUrl = "file:///android_asset/404.html";

	/**
	 * Kept from onCreate, and onCreateView, onActivityCreated and onDestroy use it instead of
	 * calling getActivity.
	 */
	Activity activity;

	WebView webView;

	String homeUrl;

	Handler handler = new GovernmentWebHandler(this);

	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

	/**
	 * 重新载入前清掉停止中的载入和历史。
	 */
	void resetWebState() {
		webView.stopLoading();
		webView.clearHistory();
	}

	/**
	 * 显示离线页面。
	 */
	void showOffline() {
		webView.stopLoading();
		// After clearHistory, going back cannot return to pages that were shown before the offline
		// page.
		webView.clearHistory();
		webView.loadUrl(blankPageUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		homeUrl = AppConfig.serverUrl + "/ybsapp/iphone/main.html?account=" + userInfo.getUsername();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_government, container, false);
		webView = (WebView) view.findViewById(R.id.webview);
		WebSettings setting = webView.getSettings();
		// Geolocation needs a database path, so a private app directory named database is used.
		String dir = activity.getDir("database", Context.MODE_PRIVATE).getPath();
		setting.setDatabaseEnabled(true);
		setting.setGeolocationDatabasePath(dir);
		setting.setGeolocationEnabled(true);
		setting.setJavaScriptEnabled(true);
		setting.setDefaultTextEncodingName("utf-8");
		setting.setDomStorageEnabled(true);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.addJavascriptInterface(new GovernmentHolder(this), "SmyJavaScriptClient");
		webView.setWebChromeClient(new GovernmentChromeClient(this));
		webView.setWebViewClient(new GovernmentWebViewClient(this));
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.loadUrl(homeUrl);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// CONNECTIVITY_ACTION is broadcast whenever network connectivity changes.
		activity.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onDestroy() {
		// unregisterReceiver throws if the receiver was never registered, for example when the
		// fragment is destroyed before onActivityCreated, and that exception is ignored.
		try {
			activity.unregisterReceiver(networkReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}
}
