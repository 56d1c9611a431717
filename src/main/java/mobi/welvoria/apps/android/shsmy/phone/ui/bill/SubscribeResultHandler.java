/*
 * Ends a subscribe submission on the looper. It first unlocks the submit button, then shows
 * success or failure. Success "200" (any letter case) finishes the screen with RESULT_OK. Any
 * other status, or a null map, shows a failure toast and keeps the screen open.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class SubscribeResultHandler extends Handler {
    private final BillSubscribeActivity activity;

    SubscribeResultHandler(BillSubscribeActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what==0){
            // The lock is cleared, and the button enabled again, before the null and status checks,
            // so a failed or empty reply also unlocks submitting.
            activity.submitLocked = false;
            // Since submitLocked was just set to false, the button's enabled state now depends
            // only on submitAllowed.
            activity.submitButton.setEnabled(!activity.submitLocked && activity.submitAllowed);
            @SuppressWarnings("unchecked") Map<String, Object> result = (Map<String, Object>) msg.obj;
            try{
                if(result!=null){
                    Object status = result.get("success");
                    Object message = result.get("message");
                    if(status!=null && status.toString().equalsIgnoreCase("200")){
                        SingleToastUtil.makeToast(activity, "订阅成功！", Toast.LENGTH_LONG).show();
                        activity.setResult(Activity.RESULT_OK);
                        // finish comes after setResult, so the caller gets RESULT_OK.
                        activity.finish();
                    }else
                        SingleToastUtil.makeToast(activity, "订阅失败，"+message+"！", Toast.LENGTH_LONG).show();
                }else
                    SingleToastUtil.makeToast(activity, "订阅失败，服务器返回异常！", Toast.LENGTH_LONG).show();
            }catch(Exception ignored){}
        }
    }
}
