/*
 * Click handler that starts AppListActivity with the extra "type" set to "all", using request code
 * 10 so the fragment's onActivityResult receives the outcome.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.ui.AppListActivity;

final class AllAppsClickListener implements View.OnClickListener {

	AllAppsClickListener(AppStoreFragment fragment) {
		_f = fragment;
	}

	public void onClick(View v) {
		Intent localIntent = new Intent(_f.getActivity(),
				AppListActivity.class);
		localIntent.putExtra("type", "all");
		_f.startActivityForResult(localIntent, 10);
	}

	final AppStoreFragment _f;
}
