/*
 * Hides the letter overlay once scrolling has stopped. If lastPosition shows the list is still
 * moving when this runs, the overlay stays up.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import android.widget.AbsListView;

class HideIndexRunnable implements Runnable {
    final CommunitySelectActivity activity;

    HideIndexRunnable(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.lastPosition == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.activity.emptyLayout.setVisibility(View.GONE);
        }
    }
}
