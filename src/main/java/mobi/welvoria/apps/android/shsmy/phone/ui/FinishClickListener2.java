package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

/**
 * Click handler that closes PersonCenterActivity.
 */
class FinishClickListener2 implements View.OnClickListener {
    final PersonCenterActivity activity;

    FinishClickListener2(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
