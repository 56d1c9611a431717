/*
 * Click listener that closes the Sb_mycollection_affair_det activity it was built with by calling
 * finish on it.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;

class AffairDetCloseListener implements View.OnClickListener {

    final Sb_mycollection_affair_det affairDetail;

    AffairDetCloseListener(Sb_mycollection_affair_det affairDetail) {
        this.affairDetail = affairDetail;
    }

    /**
     * Finishes the activity.
     */
    public void onClick(View v) {
        affairDetail.finish();
    }

}
