package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

class SwitchTabClickListener implements View.OnClickListener {
	final CopyOfCSProviderListActivity activity;

	SwitchTabClickListener(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Hides the panel, swaps the tab colours back, shows the filter popup and runs refreshTask on
	 * a new thread.
	 */
	public void onClick(View v) {
		activity.bottomLayout.setVisibility(View.GONE);
		activity.regionText.setTextColor(activity.getResources().getColor(2131689710));
		activity.categoryText.setTextColor(activity.getResources().getColor(2131689693));
		activity.regionFilter.setBackgroundResource(2131689693);
		activity.sortFilter.setBackgroundResource(2131689710);
		activity.showFilterPopup();
		new Thread(activity.refreshTask).start();
	}
}
