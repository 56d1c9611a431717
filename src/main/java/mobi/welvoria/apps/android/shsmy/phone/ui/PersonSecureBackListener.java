package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

/**
 * Back button: closes the security screen.
 */
class PersonSecureBackListener implements View.OnClickListener {

    final PersonSecureActivity activity;

    PersonSecureBackListener(PersonSecureActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
