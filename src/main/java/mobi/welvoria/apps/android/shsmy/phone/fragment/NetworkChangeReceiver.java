/*
 * Reacts to connectivity broadcasts for the government fragment. When a mobile or Wi-Fi network is
 * connected, it resets the web state and loads homeUrl. When nothing is connected, it shows the
 * offline view and loads any page cached under the preference key "string". Other connected
 * network types change nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

class NetworkChangeReceiver extends BroadcastReceiver {
	
	
	final GovernmentFragment fragment;
	
	
	NetworkChangeReceiver(GovernmentFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Uses the fragment's activity, not the broadcast context, so the fragment must be
		// attached when a broadcast arrives.
		ConnectivityManager connectivityManager = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			switch (networkInfo.getType()) {
			case ConnectivityManager.TYPE_MOBILE:
				fragment.resetWebState();
				// 载入缺省网址。
				fragment.webView.loadUrl(fragment.homeUrl);
				AppLogger.log("webUrl=" + fragment.homeUrl);
				break;
			case ConnectivityManager.TYPE_WIFI:
				fragment.resetWebState();
				// 载入缺省网址。
				fragment.webView.loadUrl(fragment.homeUrl);
				AppLogger.log("webUrl=" + fragment.homeUrl);
				break;
			}
		}
		else {
			fragment.showOffline();
			SharedPreferences userSettings = UserSessionManager.getInstance().getSettingPrefs();
			String page = userSettings.getString("string", null);
			if (page != null) {
				// With a null base URL, relative links in the cached HTML resolve against
				// about:blank.
				fragment.webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
			}
		}
	}
}
