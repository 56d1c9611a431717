package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

/**
 * Closes the type panel and restores the closed-state icon.
 */
class HidePanelClickListener implements View.OnClickListener{
    final AppListActivity activity;
    
    HidePanelClickListener(AppListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.typeSwitcherLayout.setVisibility(View.GONE);
        activity.typeIcon.setImageResource(2130838080);
    }
}
