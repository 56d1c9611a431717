/*
 * Toggles the filter panel and styles the two tabs, with blue region-tab text and a blue sort-tab
 * background. Every click also starts AgencyListTask to reload the agency list.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

class ShowFilterClickListener implements View.OnClickListener {
	final CopyOfCSProviderListActivity activity;

	ShowFilterClickListener(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// A panel that is INVISIBLE matches neither branch and keeps its state.
		if (activity.bottomLayout.getVisibility() == View.VISIBLE) {
			activity.bottomLayout.setVisibility(View.GONE);
		} else if (activity.bottomLayout.getVisibility() == View.GONE) {
			activity.bottomLayout.setVisibility(View.VISIBLE);
		}

		activity.regionText.setTextColor(activity.getResources().getColor(R.color.community_tab_blue));
		activity.categoryText.setTextColor(activity.getResources().getColor(R.color.community_tab_white));
		activity.regionFilter.setBackgroundResource(R.color.community_tab_white);
		activity.sortFilter.setBackgroundResource(R.color.community_tab_blue);

		new AgencyListTask(activity).execute(new Void[0]);
	}
}
