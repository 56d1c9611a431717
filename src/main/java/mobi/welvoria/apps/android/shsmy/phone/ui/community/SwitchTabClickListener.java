/*
 * Closes the filter panel, swaps the tab colours to mark the category tab as active, opens the
 * filter popup and runs the activity's refreshTask.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

class SwitchTabClickListener implements View.OnClickListener {
	final CopyOfCSProviderListActivity activity;

	SwitchTabClickListener(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.bottomLayout.setVisibility(View.GONE);
		activity.regionText.setTextColor(activity.getResources().getColor(R.color.community_tab_white));
		activity.categoryText.setTextColor(activity.getResources().getColor(R.color.community_tab_blue));
		activity.regionFilter.setBackgroundResource(R.color.community_tab_blue);
		activity.sortFilter.setBackgroundResource(R.color.community_tab_white);
		activity.showFilterPopup();
		// refreshTask is started on a new plain thread on each click, so its work runs off the UI
		// thread.
		new Thread(activity.refreshTask).start();
	}
}
