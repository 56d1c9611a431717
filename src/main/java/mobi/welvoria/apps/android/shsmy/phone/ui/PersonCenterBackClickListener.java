/*
 * Click listener that closes the person center by finishing its activity; it sets no result
 * itself.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class PersonCenterBackClickListener implements View.OnClickListener {
    final PersonCenterActivity activity;

    PersonCenterBackClickListener(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
