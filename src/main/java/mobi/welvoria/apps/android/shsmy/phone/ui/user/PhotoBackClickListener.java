/*
 * Back button for the photo screen; it finishes the activity without setting a result here.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class PhotoBackClickListener implements View.OnClickListener {
    final UserPhotoActivity activity;

    PhotoBackClickListener(UserPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
