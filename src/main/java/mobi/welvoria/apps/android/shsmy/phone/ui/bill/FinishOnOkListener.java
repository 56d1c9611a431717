/*
 * Dialog button listener that closes the bill detail activity owned by the given
 * BillDetailHandler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class FinishOnOkListener implements android.content.DialogInterface.OnClickListener {
    final BillDetailHandler handler;

    FinishOnOkListener(BillDetailHandler billdetailhandler) {
        handler = billdetailhandler;
    }

    public void onClick(DialogInterface dialog, int which) {
        handler.activity.finish();
    }
}
