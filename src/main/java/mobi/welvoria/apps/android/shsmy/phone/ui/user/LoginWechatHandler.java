/*
 * Handles what-0 messages carrying result maps, such as those posted by LoginBindThread and
 * LoginWechatTokenThread, on the looper given at construction. A non-null map without errcode
 * fills three activity fields, and a present unionid starts the phone login. A map with errcode, a
 * null map or a missing unionid each shows a toast instead.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class LoginWechatHandler extends Handler {
    final LoginActivity activity;
    LoginWechatHandler(LoginActivity activity, Looper looper){
        super(looper);
        this.activity=activity;
    }
    @Override
    public void handleMessage(Message message){
        super.handleMessage(message);
        // Any other what value is ignored.
        if(message.what == 0){
            Map result = (Map) message.obj;
            if(result != null){
                if(!result.containsKey("errcode"))
                {
                    // Fields are assigned as they stand: nickname to platformId, unionid to
                    // sessionTicket, and headimgurl to account.
                    activity.platformId = (String) result.get("nickname");
                    activity.sessionTicket = (String) result.get("unionid");
                    activity.account = (String) result.get("headimgurl");

                    // Only sessionTicket gates the login; platformId and account are stored even
                    // when null.
                    if(activity.sessionTicket != null){
                        activity.startPhoneLogin(activity.sessionTicket, "2");
                    }
                    else{
                        SingleToastUtil.makeToast(activity, "检查手机状态，服务器返回异常", Toast.LENGTH_LONG).show();
                    }

                }
                else
                {
                    // errmsg is appended to the toast text; if it is absent, string concatenation
                    // adds the word null.
                    String errMsg =(String) result.get("errmsg");
                    SingleToastUtil.makeToast(activity, "检查手机状态，服务器返回异常"+errMsg, Toast.LENGTH_LONG).show();
                }
            }
            else{
                SingleToastUtil.makeToast(activity, "检查手机状态，服务器返回异常", Toast.LENGTH_LONG).show();
            }
        }

    }
}
