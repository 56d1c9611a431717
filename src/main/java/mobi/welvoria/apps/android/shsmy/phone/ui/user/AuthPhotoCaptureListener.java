/*
 * Opens UserPhotoActivity for a result with request code 100, so the photo it produces comes back
 * to UserAuthApplyInfoActivity under that code.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;

class AuthPhotoCaptureListener implements View.OnClickListener {
    final UserAuthApplyInfoActivity activity;

    AuthPhotoCaptureListener(UserAuthApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserPhotoActivity.class);
        activity.startActivityForResult(intent, 100);
    }

}
