/*
 * Click listener that finishes PersonLocusSetActivity without setting a result, unlike the save
 * and max-try paths, which both return RESULT_OK.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class PersonLocusSetCloseClickListener implements View.OnClickListener {
    final PersonLocusSetActivity activity;

    PersonLocusSetCloseClickListener(PersonLocusSetActivity targetActivity) {
        activity = targetActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
