/*
 * Shows the outcome of an unsubscribe request on the looper and reloads the bill list only when it
 * succeeds.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class RefundResultHandler extends Handler {
    private final BillListActivity activity;

    RefundResultHandler(BillListActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what==0){
            @SuppressWarnings("unchecked") Map<String, Object> result = (Map<String, Object>) msg.obj;
            if(result!=null){
                try{
                    Object status = result.get("success");
                    Object message = result.get("message");
                    // String.valueOf turns a missing message into the text "null" in the failure
                    // toast, rather than throwing.
                    String cStr = String.valueOf(message);
                    // A missing success value counts as a failure; only "200" (any letter case)
                    // counts as success.
                    if(status==null || !status.toString().equalsIgnoreCase("200"))
                        SingleToastUtil.makeToast(activity, "退订失败，服务器返回 "+cStr+"！", Toast.LENGTH_LONG).show();
                    else{
                        SingleToastUtil.makeToast(activity, "退订成功！", Toast.LENGTH_LONG).show();
                        activity.reloadBills();
                    }
                }catch(Exception ignored){}
            }
        }
    }
}
