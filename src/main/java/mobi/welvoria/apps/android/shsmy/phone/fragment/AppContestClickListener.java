/*
 * Click handler that opens AppActivity on the fragment's webAppUrl, with the title extra set. When
 * a session user exists, it appends that user's name and mobile to the URL as query parameters. It
 * does nothing when webAppUrl is null or empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppActivity;

final class AppContestClickListener implements View.OnClickListener {

	AppContestClickListener(AppStoreFragment fragment) {
		_f = fragment;
	}

	public void onClick(View v) {
		if (_f.webAppUrl != null && _f.webAppUrl.length() > 0) {
			Intent intent = new Intent(_f.getActivity(),
					AppActivity.class);
			String url = _f.webAppUrl;
			// The separator depends on whether the URL already has a query: a URL with no '?' gets
			// '?' appended, and one that has '?' gets '&'.
			if (url.indexOf("?") > -1) {
				url += "&";
			} else {
				url += "?";
			}

			UserInfo uInfo = UserSessionManager.getInstance()
					.loadUserInfo();
			if (uInfo != null) {
				try {
					// A null name is sent as an empty value, and URL encoding keeps spaces and
					// non-ASCII characters valid in the query; if encoding fails, the name
					// parameter is left out and mobile is still added.
					url += "&name="
							+ URLEncoder.encode(uInfo.getName() == null ? "" : uInfo.getName(),
									"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				url += "&mobile=" + uInfo.getMobile();
			}

			intent.putExtra("title", "APP大赛");
			intent.putExtra("webURL", url);
			intent.putExtra("urlFlag", false);
			_f.startActivity(intent);
		}
	}

	final AppStoreFragment _f;
}
