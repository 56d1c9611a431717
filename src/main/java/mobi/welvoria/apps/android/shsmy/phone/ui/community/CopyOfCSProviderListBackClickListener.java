/*
 * Routes a click on the back control to the activity's onBackPressed, so it acts the same as the
 * system back key.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

class CopyOfCSProviderListBackClickListener implements View.OnClickListener {
	final CopyOfCSProviderListActivity activity;

	CopyOfCSProviderListBackClickListener(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.onBackPressed();
	}
}
