/*
 * Opens or closes the category panel and flips its icon between the up and down images. Before the
 * categories have loaded (hasMore false), a tap only sets initialized. AppListHandler then opens
 * the panel once the categories arrive.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

class TogglePanelClickListener implements View.OnClickListener{
    final AppListActivity activity;
    
    TogglePanelClickListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // hasMore doubles as the "categories loaded" flag. AppListHandler sets it when it receives
        // the category list.
        if (activity.hasMore) {
            if (activity.typeSwitcherLayout.getVisibility() == View.GONE) {
                activity.typeSwitcherLayout.setVisibility(View.VISIBLE);
                activity.typeIcon.setImageResource(R.drawable.img_type_up);
            } else {
                activity.typeSwitcherLayout.setVisibility(View.GONE);
                activity.typeIcon.setImageResource(R.drawable.img_type_down);
            }
        } else {
            // 第一次打开应用类别选择面板
            activity.initialized = true;
        }
    }
}
