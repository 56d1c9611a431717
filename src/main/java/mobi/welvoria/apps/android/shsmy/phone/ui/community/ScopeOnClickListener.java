/*
 * Switches the community search to provinceCode "1", reloads the list with no keyword and closes
 * the popup; ScopeOffClickListener does the same with "0".
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

class ScopeOnClickListener implements View.OnClickListener {
    final CommunitySelectActivity activity;

    ScopeOnClickListener(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.provinceCode = "1";
        String[] params = new String[]{null, this.activity.provinceCode};
        CommunityQueryTask task = new CommunityQueryTask(this.activity);
        task.execute(params);
        this.activity.popupWindow.dismiss();
    }
}
