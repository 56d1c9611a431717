package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

/**
 * Closes the locus set screen on click without setting a result.
 */
class CloseClickListener2 implements View.OnClickListener {
    final PersonLocusSetActivity activity;

    CloseClickListener2(PersonLocusSetActivity targetActivity) {
        activity = targetActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
