/*
 * Handles the server's reply to the payment callback on the looper. Success "200" (any letter
 * case) closes the pay screen with RESULT_OK. Any other status shows a toast with the server
 * message, and a null map shows a toast about an abnormal reply.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class PayCallbackHandler extends Handler {
    private final BillPayActivity activity;

    PayCallbackHandler(BillPayActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what==0){
            @SuppressWarnings("unchecked") Map<String, Object> result = (Map<String, Object>) msg.obj;
            try{
                if(result!=null){
                    // The null check on success comes before toString, so a reply with no status
                    // takes the failure branch and does not throw.
                    if(result.get("success")!=null && result.get("success").toString().equalsIgnoreCase("200")){
                        SingleToastUtil.makeToast(activity, "支付回调成功", Toast.LENGTH_LONG).show();
                        // RESULT_OK is set before finish so that the calling activity gets it in
                        // onActivityResult.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }else{
                        // A missing message is joined into the text as the word null.
                        SingleToastUtil.makeToast(activity, "支付回调失败，服务器返回"+result.get("message"), Toast.LENGTH_LONG).show();
                    }
                }else
                    SingleToastUtil.makeToast(activity, "支付回调失败，服务器返回异常", Toast.LENGTH_LONG).show();
            }catch(Exception ignored){}
        }
    }
}
