/*
 * Shows the community service web page for the logged-in user in a WebView, with JavaScript and
 * DOM storage enabled and UTF-8 as the default encoding. The address is built once in onCreate
 * from AppConfig.serverUrl and the username, and it is loaded when the view is created. The page
 * can call the object registered under the name SmyJavaScriptClient.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Bundle;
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
 * 社区tab的网页版：尚未加入社区时显示社区服务网页。
 */
public class CommunityWebViewFragment extends BaseFragment {

	WebView webView;

	String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		// The username is put into the query string as given. For user abc the address ends in
		// /live/mobile/index?username=abc.
		url = AppConfig.serverUrl + "/live/mobile/index?username=" + userInfo.getUsername();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_community_webview, container, false);
		webView = (WebView) view.findViewById(R.id.webview);
		view.findViewById(R.id.backToMainPage).setOnClickListener(new WebViewReloadListener(this));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setDomStorageEnabled(true);
		// The interface is added before loadUrl so the first page loaded can already reach it.
		webView.addJavascriptInterface(new CommunityWebViewHolder(this), "SmyJavaScriptClient");
		webView.setWebViewClient(new CommunityWebViewClient(this));
		webView.loadUrl(url);
		return view;
	}
}
