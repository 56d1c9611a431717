/*
 * Closes the filter panel, then simulates a click on the sort filter so that its own click handler
 * runs as if it had been tapped.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
	final CopyOfCSProviderListActivity activity;

	HidePanelClickListener(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.bottomLayout.setVisibility(View.GONE);
		activity.sortFilter.performClick();
	}
}
