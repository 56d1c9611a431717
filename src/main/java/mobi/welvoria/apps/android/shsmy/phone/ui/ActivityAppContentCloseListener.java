/*
 * Closes the owning ActivityAppContent screen when the attached view is clicked, by calling finish
 * on the activity passed in.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class ActivityAppContentCloseListener implements View.OnClickListener {

    final ActivityAppContent activity;

    ActivityAppContentCloseListener(ActivityAppContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
