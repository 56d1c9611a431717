/*
 * Keeps the section header and index bar in step with the community list while it scrolls, and
 * shows the letter overlay or schedules its hiding as scrolling starts and stops. It writes the
 * scroll state into the activity's lastPosition, which HideIndexRunnable reads.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import android.widget.AbsListView;

import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionItem;

class CommunityListScrollListener implements AbsListView.OnScrollListener {
    final CommunitySelectActivity activity;

    CommunityListScrollListener(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (this.activity.items.size() > 0) {
            // The letter shown comes from the first visible row; when items is empty, nothing is
            // updated.
            SelectionItem firstVisItem = this.activity.items.get(firstVisibleItem);
            if (this.activity.sectionTitleView.getVisibility() != View.VISIBLE) {
                this.activity.sectionTitleView.setVisibility(View.VISIBLE);
            }
            if (!this.activity.sectionTitleView.getText().toString().equalsIgnoreCase(firstVisItem.getLetter())) {
                this.activity.sectionTitleView.setText(firstVisItem.getLetter());
            }
            if (!this.activity.sectionHintView.getText().toString().equalsIgnoreCase(firstVisItem.getLetter())) {
                // The hint shows only the first character, so a group label "AB" gives "A".
                this.activity.sectionHintView.setText(firstVisItem.getLetter().substring(0, 1));
            }
            this.activity.sectionIndexBar.setCharactSelected(firstVisItem.getLetter());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.activity.lastPosition = scrollState;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Removing the pending dataLoader first leaves a single delayed run, 1000 ms after the
            // latest stop.
            this.activity.handler.removeCallbacks(this.activity.dataLoader);
            this.activity.handler.postDelayed(this.activity.dataLoader, 1000L);
        } else {
            this.activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
