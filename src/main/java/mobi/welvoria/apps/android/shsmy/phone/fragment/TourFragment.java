/*
 * Screen that loads a server page in a WebView with JavaScript enabled and appends the session
 * user's details as query parameters. onCreateView sets up the WebView and its client, builds the
 * URL from AppConfig.serverUrl plus apiPath, and loads it. Without a session user, only the
 * separator is appended.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class TourFragment extends BaseFragment {

	private WebView webView;
	private String apiPath = "/leyou/basic/getway";

	public void initWebView(View view) {

		webView = (WebView) view.findViewById(R.id.webView);
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webView.setWebViewClient(new TourWebViewClient(this));
	}

	public void prepare() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_tour, container, false);

		// 初始化WebView
		initWebView(view);
		prepare();

		String serverUrl = AppConfig.serverUrl + apiPath;
		String queryString = "";

		// Uses '&' when the base URL already contains '?', and '?' otherwise, so the user fields
		// that follow join the query correctly.
		if (serverUrl.indexOf("?") > -1) {
			queryString += "&";
		} else {
			queryString += "?";
		}

		// 用户信息
		UserInfo uInfo = UserSessionManager.getInstance().loadUserInfo();
		// Each field is always sent, with a null value becoming empty. Only realname is
		// URL-encoded; username, key, idcard and userid are appended exactly as they are.
		if (uInfo != null) {
			queryString += "username=";
			queryString += uInfo.getUsername() == null ? "" : uInfo
					.getUsername();
			// An empty or null name sends an empty realname. If encoding fails, realname is left
			// out of the query altogether.
			if (uInfo.getName() != null && uInfo.getName().length() != 0) {
				try {
					queryString += "&realname="
							+ URLEncoder.encode(uInfo.getName(), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				queryString += "&realname=";
			}
			queryString += "&key=";
			queryString += uInfo.getMailsessionid() == null ? "" : uInfo
					.getMailsessionid();
			queryString += "&idcard=";
			queryString += uInfo.getIdcard() == null ? "" : uInfo.getIdcard();
			queryString += "&userid=";
			queryString += uInfo.getUserid() == null ? "" : uInfo.getUserid();
		}

		serverUrl += queryString;

		webView.loadUrl(serverUrl);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
