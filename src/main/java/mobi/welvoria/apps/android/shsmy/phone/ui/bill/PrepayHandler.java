/*
 * Turns the prepay reply into a call to the activity's WeChat payment step on the looper. Only
 * paymentType "1" (any letter case) is acted on. Other types, and a null map, do nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

class PrepayHandler extends Handler {
    private final BillPayActivity activity;
    private final String paymentType;

    PrepayHandler(BillPayActivity activity, Looper looper, String paymentType) {
        super(looper);
        this.activity = activity;
        this.paymentType = paymentType;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what==0){
            @SuppressWarnings("unchecked") Map<String, Object> result = (Map<String, Object>) msg.obj;
            try{
                if(result!=null){
                    // A null paymentType would throw here, and the catch would swallow it.
                    if(paymentType.equalsIgnoreCase("1")){
                        String sign = result.get("sign").toString();
                        String time = result.get("timestamp").toString();
                        String nonce = result.get("noncestr").toString();
                        String prepayId = result.get("prepayid").toString();
                        // The argument order differs from the order in which the keys are read:
                        // prepay id, nonce, timestamp, then sign.
                        activity.sendWxPay(prepayId, nonce, time, sign);
                    }
                }
            }catch(Exception ignored){}
        }
    }
}
