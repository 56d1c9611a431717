/*
 * Click handler that opens UserPhotoActivity with request code 100, so ApplyInfoActivity receives
 * its result in onActivityResult.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;

class PhotoCaptureListener implements View.OnClickListener {
    final ApplyInfoActivity activity;

    PhotoCaptureListener(ApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserPhotoActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
