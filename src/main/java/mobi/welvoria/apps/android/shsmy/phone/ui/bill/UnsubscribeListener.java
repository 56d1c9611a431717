/*
 * Shows the unsubscribe confirmation on the bill detail screen; the confirm button goes to
 * UnsubscribeOkListener and the cancel button to BillDetailUnsubscribeCancelListener, which does
 * nothing beyond closing the dialog.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.app.AlertDialog;
import android.view.View;

class UnsubscribeListener implements View.OnClickListener {
    final BillDetail_DLActivity activity;

    UnsubscribeListener(BillDetail_DLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(this.activity)
                .setTitle("退订确认")
                .setMessage("取消订阅该电子账单将不能获取账单明细和缴费提醒, 您确定取消订阅该电子账单吗？")
                .setPositiveButton("退订", new UnsubscribeOkListener(this))
                .setNegativeButton("取消", new BillDetailUnsubscribeCancelListener(this)).create();
        dialog.show();
    }
}
