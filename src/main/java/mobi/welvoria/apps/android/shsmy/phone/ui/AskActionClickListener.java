/*
 * Handles a click by asking the ask screen to close and refresh, through finishWithRefresh.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class AskActionClickListener implements View.OnClickListener {
    final AskActivity activity;
    
    AskActionClickListener(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithRefresh();
    }
}
