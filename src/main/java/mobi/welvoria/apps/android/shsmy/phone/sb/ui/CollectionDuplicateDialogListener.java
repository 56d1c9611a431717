/*
 * Positive-button listener for the duplicate-collection warning; its onClick body is empty, so
 * pressing the button only lets the dialog dismiss itself.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.DialogInterface;

class CollectionDuplicateDialogListener implements DialogInterface.OnClickListener {

    final CollectionClickListener collectionClickListener;

    CollectionDuplicateDialogListener(CollectionClickListener collectionClickListener){
        this.collectionClickListener = collectionClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
