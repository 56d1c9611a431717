/*
 * Empties the search input and leaves the current results and the screen unchanged.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class ClearSearchListener implements View.OnClickListener{
    final AppQueryListActivity activity;
    
    ClearSearchListener(AppQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryInput.setText("");
    }
}
