/*
 * On each scroll, reads the letter of the first visible member to update the header, tip text and
 * side index bar. On scroll-state changes it either shows emptyView or schedules HideTipRunnable
 * on the activity's handler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import android.widget.AbsListView;

import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionItem;

/**
 * Keeps the list header, letter tip and index bar in step with the first visible row, and hides
 * the tip one second after scrolling stops.
 */
class CommunityScrollListener implements AbsListView.OnScrollListener {
	final ChangeJionInCommunityActivity activity;
	final HideTipRunnable hideTip;

	CommunityScrollListener(ChangeJionInCommunityActivity activity) {
		this.activity = activity;
		// One runnable instance is kept so removeCallbacks can find and cancel it later.
		this.hideTip = new HideTipRunnable(activity);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// firstVisibleItem is used as an index into members, so list rows must line up with
		// members one to one.
		if (this.activity.members.size() > 0) {
			String letter = this.activity.members.get(firstVisibleItem).getLetter();
			this.activity.listHeaderText.setVisibility(View.VISIBLE);
			this.activity.listHeaderText.setText(letter);
			// The tip shows only the first character, so each letter must be non-empty.
			this.activity.emptyTipText.setText(letter.substring(0, 1));
			this.activity.sideIndexBar.setCharactSelected(letter);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Cancelling first keeps at most one hide pending, so a scroll that starts before the
		// one-second delay ends stops the earlier hide.
		this.activity.handler.removeCallbacks(this.hideTip);
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			this.activity.handler.postDelayed(this.hideTip, 1000L);
		} else {
			this.activity.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
