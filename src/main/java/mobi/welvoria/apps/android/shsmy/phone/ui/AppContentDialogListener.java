/*
 * Each click opens a new comment dialog, stores it in the activity's contentLoader field, sends
 * its submit events to the activity's tab-select listener, and then shows it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.views.CommentDialog;

class AppContentDialogListener implements View.OnClickListener {

    final ActivityAppContent activity;

    AppContentDialogListener(ActivityAppContent a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Any dialog already held in contentLoader is replaced here without being dismissed.
        activity.contentLoader = new CommentDialog(activity);
        activity.contentLoader.setSubmitListener(activity.tabSelectListener);
        activity.contentLoader.show();
    }
}
