/*
 * Click handler that closes the MyAppActivity it was built with by calling finish.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MyAppActivity activity;

    FinishClickListener(MyAppActivity myAppActivity) {
        this.activity = myAppActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
