/*
 * Click listener that finishes the Sb_mycollection activity passed to its constructor when its
 * view is clicked.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;

class CollectionCloseListener implements View.OnClickListener {
    final Sb_mycollection collection;

    CollectionCloseListener(Sb_mycollection collection) {
        this.collection = collection;
    }

    /**
     * Finishes the activity.
     */
    public void onClick(View v) {
        collection.finish();
    }

}
