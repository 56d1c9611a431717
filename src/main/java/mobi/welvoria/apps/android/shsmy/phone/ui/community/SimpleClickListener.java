/*
 * Routes a click on its view to the activity's loadRootMap; the clicked view itself is not
 * inspected.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

class SimpleClickListener implements View.OnClickListener {
    final CommunitySelectActivity activity;

    SimpleClickListener(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadRootMap();
    }
}
