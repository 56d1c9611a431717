package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

/**
 * Back button: closes the photo screen without setting a result.
 */
class PersonPhotoBackListener implements View.OnClickListener {

    final PersonPhotoActivity activity;

    PersonPhotoBackListener(PersonPhotoActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
