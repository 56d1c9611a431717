/*
 * Handles, on the looper given at construction, the unsubscribe result that
 * BillDetailSfCancelThread sends as message 0. A success entry reading 200 gives a success toast,
 * RESULT_OK and a finished activity; anything else keeps the screen open and toasts the server
 * message.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil;
import android.widget.Toast;

/**
 * 退订电子账单的回调方法
 */
class BillDetailSfCancelHandler extends Handler {
    private final BillDetail_SFActivity activity;

    BillDetailSfCancelHandler(BillDetail_SFActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 执行完毕
        if (msg.what == 0) {
            Map<String, Object> result = (Map<String, Object>) msg.obj;
            if (result != null) {
                try {
        	        Object success = result.get("success");
        	        // String.valueOf turns a missing message into the text null instead of
        	        // throwing.
        	        String message = String.valueOf(result.get("message"));
    	            // The comparison is on text and ignores case, so both the number 200 and the
    	            // string "200" count as success.
    	            if (success != null && success.toString().equalsIgnoreCase("200")) {
    	        	    ToastUtil.makeText(activity, "退订成功！", Toast.LENGTH_LONG).show();
    	                activity.setResult(android.app.Activity.RESULT_OK);
    	                activity.finish();
    	            }
    	            else {
    	        	    ToastUtil.makeText(activity, "退订失败，服务器返回 " + message + "！", Toast.LENGTH_LONG).show();
    	            }
                }
                catch (Exception e) {
                }
            }
        }
    }
}
