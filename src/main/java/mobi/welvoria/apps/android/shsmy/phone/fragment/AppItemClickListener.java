/*
 * Click handler that reads the AppInfo stored as the clicked view's tag and opens that app's
 * content, turning its integer id into a string, for example 42 into "42".
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.AppInfo;

final class AppItemClickListener implements View.OnClickListener {

	AppItemClickListener(AppStoreFragment fragment) {
		_f = fragment;
	}

	public void onClick(View v) {
		int appId = ((AppInfo) v.getTag()).getId();
		_f.openAppContent(String.valueOf(appId));
	}

	final AppStoreFragment _f;
}
