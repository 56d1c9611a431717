/*
 * Asks for confirmation before unsubscribing the e-bill: the positive button runs
 * BillDetailSfCancelYesListener and the negative one BillDetailSfCancelNoListener, both given this
 * listener so they can reach its activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.app.AlertDialog;
import android.view.View;

/**
 * 点击退订
 */
class BillDetailSfCancelClickListener implements View.OnClickListener {
    final BillDetail_SFActivity activity;

    BillDetailSfCancelClickListener(BillDetail_SFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception while building or showing the dialog is dropped, so the tap then shows
            // nothing.
            new AlertDialog.Builder(this.activity)
                .setTitle("退订确认")//设置对话框标题
                .setMessage("取消订阅该电子账单将不能获取账单明细和缴费提醒, 您确定取消订阅该电子账单吗？")//设置显示的内容
                .setPositiveButton("退订", new BillDetailSfCancelYesListener(this))
                .setNegativeButton("取消", new BillDetailSfCancelNoListener(this))
                .create()
                .show();//在按键响应事件中显示此对话框
        }
        catch (Exception e) {

        }
    }
}
