/*
 * Receives the bill order that was created for a payment on the looper. It stores the order where
 * later steps can read it, then moves on to the payment callback. A null reply shows a retry toast
 * instead.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillOrderInfo;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class OrderInfoHandler extends Handler {
    /**
     * The account, companyId and type are fixed when the handler is built and are passed to
     * payCallback unchanged.
     */
    private final BillPayActivity activity;
    private final String account;
    private final String companyId;
    private final String type;

    OrderInfoHandler(BillPayActivity activity, Looper looper, String account, String companyId, String type) {
        super(looper);
        this.activity = activity;
        this.account = account;
        this.companyId = companyId;
        this.type = type;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what==0){
            BillOrderInfo result = (BillOrderInfo) msg.obj;
            try{
                if(result!=null){
                    // The static billOrder must be set before payCallback runs, because
                    // PrepayThread reads its callback and order code from this static field.
                    BillPayActivity.billOrder = result;
                    activity.payCallback(account, companyId, type);
                }else
                    SingleToastUtil.makeToast(activity, "获取账单支付信息失败，请重试!", Toast.LENGTH_LONG).show();
            }catch(Exception ignored){}
        }
    }
}
