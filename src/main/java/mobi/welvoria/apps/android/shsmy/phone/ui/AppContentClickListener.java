/*
 * Click listener that, once the activity's appInfo is set, starts a new MyAppToggleTask for the
 * activity's current appId.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class AppContentClickListener implements View.OnClickListener {
    final ActivityAppContent activity;

    AppContentClickListener(ActivityAppContent targetActivity) {
        activity = targetActivity;
    }

    public void onClick(View v) {
        // While appInfo is still null the click is dropped and no task is created.
        if (activity.appInfo == null) {
            return;
        }

        MyAppToggleTask task = new MyAppToggleTask(activity, activity.appId);
        task.execute();
    }
}
