/*
 * Empties LoginActivity's password field when the clear control beside it is tapped, reaching the
 * activity through the ClearableTextWatcher that installed this listener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final ClearableTextWatcher activity;

    ClearTextClickListener(ClearableTextWatcher clearabletextwatcher) {

        super();
        activity = clearabletextwatcher;
    }

    @Override
    public void onClick(View view) {

        // setText(null) leaves the field empty and fires the watcher again, which then hides this
        // control.
        activity.activity.passwordInput.setText(null);
    }
}
