/*
 * A dialog retry button that calls startPay again with the account, companyId and type it was
 * built with.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class PayRetryListener implements DialogInterface.OnClickListener{
    private final BillPayActivity activity;
    private final String account;
    private final String companyId;
    private final String type;

    PayRetryListener(BillPayActivity activity, String account, String companyId, String type) {
        this.activity = activity;
        this.account = account;
        this.companyId = companyId;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception from startPay is swallowed, so a failed retry leaves the dialog closed
        // with no message.
        try{
            activity.startPay(account, companyId, type);
        }catch(Exception ignored){}
    }
}
