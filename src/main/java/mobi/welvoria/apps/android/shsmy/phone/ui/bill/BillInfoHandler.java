/*
 * Receives the bill-search result posted by BillInfoThread and decides, on the thread of the
 * supplied looper, which prompt the confirm screen shows next. Whether a bill exists and the
 * showNoBill flag together pick one of four outcomes. The dialog buttons are wired to listeners
 * that either finish the activity or set its loading and submitting flags, which
 * ConfirmQueryListener reads on the next query tap.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;

class BillInfoHandler extends Handler {
    final BillConfirmActivity activity;

    /**
     * Chooses between informing the user (true) and suggesting a subscription (false); see the
     * branches below.
     */
    final boolean showNoBill;

    BillInfoHandler(BillConfirmActivity activity, Looper looper, boolean showNoBill) {
        super(looper);
        this.activity = activity;
        this.showNoBill = showNoBill;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            BillInfo data = (BillInfo) msg.obj;

            try {
                // No bill means a null result, a null or empty list, a null first entry, or a
                // first entry whose detail status is "03" in any letter case; only the first entry
                // is examined.
                if (data == null || data.getList() == null || data.getList().size() == 0 || data.getList().get(0) == null
                        || "03".equalsIgnoreCase(data.getList().get(0).getDetailStatus())) {
                    if (this.showNoBill) {
                        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("提示")
                                .setMessage("您输入的账单本月尚未开账或已经支付，暂无账单")
                                .setPositiveButton("确定", new BillInfoOkListener(this)).create();
                        dialog.show();
                    } else {
                        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("提示")
                                .setMessage("建议订阅该电子账单，获得账单明细和缴费提醒")
                                .setPositiveButton("订阅", new SubscribeConfirmListener(this))
                                .setNegativeButton("取消", new SubscribeLaterListener(this)).create();
                        dialog.show();
                    }
                } else {
                    if (this.showNoBill) {
                        this.activity.finishWithNext();
                    } else {
                        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("提示")
                                .setMessage("建议订阅该电子账单，获得账单明细和缴费提醒")
                                .setPositiveButton("订阅", new SubscribeOkListener(this))
                                .setNegativeButton("取消", new CancelSubscribeListener(this)).create();
                        dialog.show();
                    }
                }
            } catch (Exception e) {}

        }
    }
}
