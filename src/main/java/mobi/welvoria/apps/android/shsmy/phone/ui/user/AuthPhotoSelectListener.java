/*
 * Same action as AuthPhotoCaptureListener: starts UserPhotoActivity for a result under request
 * code 100, so both buttons return their photo through one result code.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;

class AuthPhotoSelectListener implements View.OnClickListener {
    final UserAuthApplyInfoActivity activity;

    AuthPhotoSelectListener(UserAuthApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // go to the photo activity
        Intent intent = new Intent(activity, UserPhotoActivity.class);
        activity.startActivityForResult(intent, 100);
    }

}
