/*
 * Selects the "onlineDate" sort order, highlighted on the count entry, and reloads page 1 of the
 * current category. The highlighted entry gets color 0xff01a6e8 and the others get 0xff888888. An
 * image resource of 0 clears the icons of the other entries.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

class OnlineDateSortListener implements View.OnClickListener {
    final AppListActivity activity;
    
    OnlineDateSortListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sortOrder = "onlineDate";
        activity.usedSortIcon.setImageResource(0);
        activity.countSortIcon.setImageResource(R.drawable.bg_app_sel);
        activity.nameSortIcon.setImageResource(0);

        activity.usedSortText.setTextColor(0xff888888);
        activity.countSortText.setTextColor(0xff01a6e8);
        activity.nameSortText.setTextColor(0xff888888);

        // 加载第一页
        activity.pageIndex = 1;

        // Mode 1 is the mode AppListHandler uses for every order other than "usedcount".
        if (activity.typeAdapter != null) {
            activity.typeAdapter.setMode(1);
        }
        
        // The reload is skipped until AppListHandler has loaded the categories and set hasMore.
        if (activity.hasMore) {
            activity.loadAppList(activity.pageIndex, activity.selectedTypeId, activity.sortOrder);
        }
    }
}
