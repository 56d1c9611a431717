/*
 * Switches the community search to provinceCode "0", reloads the list with no keyword and closes
 * the popup. The code stays on the activity for later keyword searches.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

class ScopeOffClickListener implements View.OnClickListener {
    final CommunitySelectActivity activity;

    ScopeOffClickListener(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.provinceCode = "0";
        String[] params = new String[]{null, this.activity.provinceCode};
        CommunityQueryTask task = new CommunityQueryTask(this.activity);
        task.execute(params);
		this.activity.popupWindow.dismiss();
    }
}
