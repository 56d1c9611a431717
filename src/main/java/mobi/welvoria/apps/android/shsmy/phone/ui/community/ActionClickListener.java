/*
 * Routes a click on its view to the activity's handleBackPressed, so the view behaves like the
 * back key.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final CommunitySelectActivity activity;

    ActionClickListener(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleBackPressed();
    }
}
