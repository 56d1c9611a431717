/*
 * Opens the activity's popup menu only while the toggle label reads 地图; with any other label a
 * click does nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

class MapToggleClickListener implements View.OnClickListener {
    final CommunitySelectActivity activity;

    MapToggleClickListener(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.listToggleView.getText().toString().equalsIgnoreCase("地图")) {
            this.activity.showPopupMenu();
        }
    }
}
