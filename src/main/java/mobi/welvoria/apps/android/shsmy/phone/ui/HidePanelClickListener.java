/*
 * Collapses the category panel and switches its icon to the down image, the same state that the
 * collapse branch of TogglePanelClickListener produces.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

class HidePanelClickListener implements View.OnClickListener{
    final AppListActivity activity;
    
    HidePanelClickListener(AppListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.typeSwitcherLayout.setVisibility(View.GONE);
        activity.typeIcon.setImageResource(R.drawable.img_type_down);
    }
}
