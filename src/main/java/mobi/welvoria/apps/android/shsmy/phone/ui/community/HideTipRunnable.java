/*
 * Posted with a delay by SideIndexTouchListener. Running it sets emptyView, used as the letter
 * tip, to GONE.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

/**
 * Delayed task: hides the letter tip overlay.
 */
class HideTipRunnable implements Runnable {
	final ChangeJionInCommunityActivity activity;

	HideTipRunnable(ChangeJionInCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.emptyView.setVisibility(View.GONE);
	}
}
