/*
 * A dialog confirm button that starts the payment with the account, companyId and type it was
 * built with.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class PayConfirmListener implements DialogInterface.OnClickListener{
    private final BillPayActivity activity;
    private final String account;
    private final String companyId;
    private final String type;

    PayConfirmListener(BillPayActivity activity, String account, String companyId, String type) {
        this.activity = activity;
        this.account = account;
        this.companyId = companyId;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike PayRetryListener, this has no catch, so an exception from startPay reaches the
        // caller.
        activity.startPay(account, companyId, type);
    }
}
