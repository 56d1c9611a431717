/*
 * Click handler that finishes OpenUserMailboxActivity; it does not set a result itself before the
 * activity closes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class CloseMailboxListener implements View.OnClickListener {
    final OpenUserMailboxActivity activity;

    CloseMailboxListener(OpenUserMailboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
