/*
 * Shows the IOC front page in a new WebView, created each time the fragment builds its view.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;

/**
 * A tab page of the IOC hub: the IOC front page in a WebView.
 */
public class WebFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient keeps followed links loading inside this view instead of an
		// external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(Utils.getFrontRequestURL(getActivity(), "/"));
		return webView;
	}
}
