/*
 * Handles the account-existence check on the looper it was built with and picks the next
 * registration step. An existing number gets a dialog offering login or cancel, and a new number
 * goes to the verification code page with the phone and password held here. A null result gets an
 * error toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

class PhoneExistHandler extends Handler {
    final UserRegisterActivity activity;
    final String phone;
    final String password;

    PhoneExistHandler(UserRegisterActivity activity, Looper looper, String phone, String password) {
        super(looper);
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            Map result = (Map) msg.obj;
            if (result != null) {
                // Only a non-null "exist" whose text equals "true" in any letter case counts as
                // registered; a missing key or any other value goes to the code page.
                if (result.get("exist") != null && result.get("exist").toString().equalsIgnoreCase("true")) {
                    (new AlertDialog.Builder(this.activity)).setTitle("提示").setMessage("该手机号已经注册，请直接登录").setPositiveButton("去登录", new GoLoginDialogListener(this, result)).setNegativeButton("取消", new CancelDialogListener(this)).create().show();
                } else {
                    this.activity.openValidCodePage(this.phone, this.password);
                }
            } else {
                SingleToastUtil.makeToast(this.activity, "检查手机号码失败，服务器返回异常", Toast.LENGTH_LONG).show();
            }
        }
    }
}
