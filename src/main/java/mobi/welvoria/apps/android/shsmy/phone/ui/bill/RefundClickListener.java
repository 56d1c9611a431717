/*
 * Click listener that asks for confirmation before unsubscribing, with a confirm button that
 * starts the request and a cancel button that does nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class RefundClickListener implements android.view.View.OnClickListener {
    final BillDetail_RQActivity activity;

    RefundClickListener(BillDetail_RQActivity billdetailrqactivity) {
        activity = billdetailrqactivity;
    }

    public void onClick(View v) {
        // If building or showing the dialog throws, the exception is swallowed and no dialog
        // appears.
        try {
            (new android.app.AlertDialog.Builder(activity)).setTitle("退订确认").setMessage("取消订阅该电子账单将不能获取账单明细和缴费提醒, 您确定取消订阅该电子账单吗？").setPositiveButton("退订", new RefundConfirmListener(this)).setNegativeButton("取消", new RefundCancelListener(this)).create().show();
            return;
        } catch (Exception exception) {
            return;
        }
    }
}
