/*
 * Click handler that reads the AdAppInfo stored as the clicked view's tag and opens that app's
 * content in the store fragment by its string id.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.AdAppInfo;

final class AdAppClickListener implements View.OnClickListener {

	AdAppClickListener(AppStoreFragment fragment) {
		_f = fragment;
	}

	public void onClick(View v) {
		String appId = ((AdAppInfo) v.getTag()).getAppId();
		_f.openAppContent(appId);
	}

	final AppStoreFragment _f;
}
