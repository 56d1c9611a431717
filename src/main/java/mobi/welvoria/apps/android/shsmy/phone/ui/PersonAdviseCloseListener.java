/*
 * Ends PersonAdviseActivity when the attached close view is clicked, by calling finish on the
 * stored activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class PersonAdviseCloseListener implements View.OnClickListener {

    final PersonAdviseActivity activity;

    PersonAdviseCloseListener(PersonAdviseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
