/*
 * Selects the "onlineDate" sort order, highlights the name sort entry and reloads page 1 of the
 * current category. The highlighted entry gets color 0xff01a6e8 and the other two get 0xff888888.
 * An image resource of 0 removes the icon from the other entries.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

class OnlineDateFilterListener implements View.OnClickListener {
    final AppListActivity activity;
    
    OnlineDateFilterListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.sortOrder = "onlineDate";
        activity.usedSortIcon.setImageResource(0);
        activity.countSortIcon.setImageResource(0);
        activity.nameSortIcon.setImageResource(R.drawable.bg_app_sel);

        activity.usedSortText.setTextColor(0xff888888);
        activity.countSortText.setTextColor(0xff888888);
        activity.nameSortText.setTextColor(0xff01a6e8);

        // 加载第一页
        activity.pageIndex = 1;

        // Mode 1 matches what AppListHandler sets for any sort order other than "usedcount".
        if (activity.typeAdapter != null) {
            activity.typeAdapter.setMode(1);
        }
        
        // hasMore is set once the categories have loaded. Before that, only the sort state changes
        // and no request is made.
        if (activity.hasMore) {
            activity.loadAppList(activity.pageIndex, activity.selectedTypeId, activity.sortOrder);
        }
    }
}
