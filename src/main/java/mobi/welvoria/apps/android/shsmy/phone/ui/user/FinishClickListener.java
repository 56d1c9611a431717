/*
 * Closes NewUpgradeUserActivity when the bound view is clicked, returning to the screen below it
 * on the back stack.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final NewUpgradeUserActivity activity;

    FinishClickListener(NewUpgradeUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
