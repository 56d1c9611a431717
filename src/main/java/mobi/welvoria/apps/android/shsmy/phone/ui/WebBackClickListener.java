/*
 * Makes a tap on the web screen's back button behave like the system back key, by calling
 * onBackPressed.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final AppWebActivity activity;
    
    WebBackClickListener(AppWebActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
