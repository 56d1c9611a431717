/*
 * Clears the search input and then closes the search activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class ClearAndFinishListener implements View.OnClickListener {
    final AppQueryListActivity activity;
    
    ClearAndFinishListener(AppQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 清除输入内容
        activity.queryInput.setText("");
        activity.finish();
    }
}
