/*
 * Switches the screen between list and map according to the toggle's label, which names the view a
 * click will switch to. 地图 shows bottomLayout, hides the header and anchor, and relabels the
 * toggle to 列表. 列表 does the reverse.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

class ViewToggleClickListener implements View.OnClickListener {
    final CommunitySelectActivity activity;

    ViewToggleClickListener(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 列表和地图切换处理
        if (this.activity.listToggleView.getText().toString().equalsIgnoreCase("地图")) {
            this.activity.listToggleView.setText("列表");
            this.activity.headerLayout.setVisibility(View.GONE);

            this.activity.bottomLayout.setVisibility(View.VISIBLE);
            this.activity.anchorLayout.setVisibility(View.GONE);

            // While isLoading is true, the view switches to the map without reloading it.
            if (!this.activity.isLoading) {
                this.activity.reloadMap();
            }
        } else if (this.activity.listToggleView.getText().toString().equalsIgnoreCase("列表")) {
            this.activity.listToggleView.setText("地图");
            this.activity.headerLayout.setVisibility(View.VISIBLE);

            this.activity.bottomLayout.setVisibility(View.GONE);
            this.activity.anchorLayout.setVisibility(View.VISIBLE);
        }
    }
}
