/*
 * Click listener that ends the Sb_mycollection1 activity it holds by calling finish on it when its
 * view is tapped.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;

class Collection1CloseListener implements View.OnClickListener {
    final Sb_mycollection1 collection1;

    Collection1CloseListener(Sb_mycollection1 collection1) {
        this.collection1 = collection1;
    }

    /**
     * Finishes the activity.
     */
    public void onClick(View v) {
        collection1.finish();
    }

}
