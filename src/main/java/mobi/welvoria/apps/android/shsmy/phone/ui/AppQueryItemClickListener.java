/*
 * Opens the detail view for a tapped search result, using the AppInfo stored as the row view's tag
 * and passing its numeric id as a string.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.AppInfo;

class AppQueryItemClickListener implements View.OnClickListener {

    final AppQueryListActivity activity;
    
    AppQueryItemClickListener(AppQueryListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // The row's tag must be an AppInfo; a null tag or a different type throws here.
        AppInfo app = (AppInfo) v.getTag();
        int appId = app.getId();
        activity.openAppContent(String.valueOf(appId));
    }
}
