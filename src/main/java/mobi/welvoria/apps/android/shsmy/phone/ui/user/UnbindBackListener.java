/*
 * Back button for the unbind screen; it finishes the activity without setting a result here.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class UnbindBackListener implements View.OnClickListener {
    final UserUnBindMobileActivity activity;

    UnbindBackListener(UserUnBindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
