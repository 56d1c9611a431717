package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

/**
 * Bound to the back view: closes the apply screen.
 */
class addPhotoClickListener implements View.OnClickListener {
    final ApplyInfoActivity activity;

    addPhotoClickListener(ApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
