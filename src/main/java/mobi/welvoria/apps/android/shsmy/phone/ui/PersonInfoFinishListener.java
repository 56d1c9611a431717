/*
 * Click listener that finishes PersonInfoActivity; it sets no result itself.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class PersonInfoFinishListener implements View.OnClickListener {
    final PersonInfoActivity activity;

    PersonInfoFinishListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
