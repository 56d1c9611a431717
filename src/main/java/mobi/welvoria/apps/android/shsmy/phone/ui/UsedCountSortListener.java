/*
 * Selects the "usedcount" sort order, highlights its entry with color 0xff01a6e8 and greys the
 * others with 0xff888888. It then reloads page 1 of the current category once the categories are
 * available.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

class UsedCountSortListener implements View.OnClickListener {
    final AppListActivity activity;
    
    UsedCountSortListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sortOrder = "usedcount";
        activity.usedSortIcon.setImageResource(R.drawable.bg_app_sel);
        activity.countSortIcon.setImageResource(0);
        activity.nameSortIcon.setImageResource(0);

        activity.usedSortText.setTextColor(0xff01a6e8);
        activity.countSortText.setTextColor(0xff888888);
        activity.nameSortText.setTextColor(0xff888888);

        // 加载第一页
        activity.pageIndex = 1;

        // Mode 0 is what AppListHandler also sets for "usedcount", so an existing adapter matches
        // the new order before its data arrives.
        if (activity.typeAdapter != null) {
            activity.typeAdapter.setMode(0);
        }
        
        // Before AppListHandler sets hasMore, only the sort selection changes and nothing is
        // loaded.
        if (activity.hasMore) {
            activity.loadAppList(activity.pageIndex, activity.selectedTypeId, activity.sortOrder);
        }
    }
}
