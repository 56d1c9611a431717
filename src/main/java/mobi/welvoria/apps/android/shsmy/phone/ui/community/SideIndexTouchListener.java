/*
 * Scrolls communityListView to the first item whose letter matches case-insensitively. It shows
 * emptyView as the tip and hides it through one shared HideTipRunnable.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.LetterChangeListener;

/**
 * Jumps the list to the first community of the touched letter and briefly shows the letter tip.
 */
class SideIndexTouchListener implements LetterChangeListener {
	final ChangeJionInCommunityActivity activity;
	final HideTipRunnable hideTip;

	SideIndexTouchListener(ChangeJionInCommunityActivity activity) {
		this.activity = activity;
		this.hideTip = new HideTipRunnable(activity);
	}

	@Override
	public void onLetterChanged(String letter) {
		// With no match the position stays 0, so an unknown letter jumps to the top.
		int position = 0;
		for (int i = 0; i < this.activity.members.size(); i++) {
			if (this.activity.members.get(i).getLetter().equalsIgnoreCase(letter)) {
				position = i;
				break;
			}
		}
		this.activity.communityListView.setSelectionFromTop(position, -1);
		this.activity.emptyView.setVisibility(View.VISIBLE);
		// Removing the pending task first restarts the timer, so the tip hides 1000 ms after the
		// last letter change.
		this.activity.handler.removeCallbacks(this.hideTip);
		this.activity.handler.postDelayed(this.hideTip, 1000L);
	}
}
