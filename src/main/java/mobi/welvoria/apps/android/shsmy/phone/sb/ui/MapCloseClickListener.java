/*
 * Closes the Sb_mapcontrol screen when its view is clicked, by finishing that activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;

class MapCloseClickListener implements View.OnClickListener {

    final Sb_mapcontrol mapActivity;

    MapCloseClickListener(Sb_mapcontrol mapActivity){
        this.mapActivity = mapActivity;
    }

    @Override
    public void onClick(View v) {
        mapActivity.finish();
    }
}
