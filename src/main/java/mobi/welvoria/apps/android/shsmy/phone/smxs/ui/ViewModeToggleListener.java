/*
 * Switches the main screen between list mode (0) and map mode (1). It swaps the toggle icon and
 * the container visibility, flips viewMode, and then calls updateView. updateView must come last
 * because it branches on the new mode to show or hide fragments.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;

class ViewModeToggleListener implements View.OnClickListener {
	final SMXSActivity activity;

	ViewModeToggleListener(SMXSActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.viewMode == 0) {
			activity.toggleButton
					.setImageResource(R.drawable.items_view_icon);
			activity.listContainer.setVisibility(View.GONE);
			activity.mapContainer.setVisibility(View.VISIBLE);

			activity.viewMode = 1;
		} else {
			activity.toggleButton
					.setImageResource(R.drawable.map_view_icon);

			activity.listContainer.setVisibility(View.VISIBLE);
			activity.mapContainer.setVisibility(View.GONE);

			activity.viewMode = 0;
		}
		
		activity.updateView();
	}
}
