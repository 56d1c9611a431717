/*
 * Handles the login button. It first clears the SSO session, any file at CreditTools.pdfrealPath
 * and CreditTools' shared preferences. It then checks that both fields are non-empty and starts a
 * LoginTask. The cleanup runs on every click before validation, so even a rejected attempt wipes
 * that state.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.Toast;

import com.belvalin.eshimin.persionalcredit.CreditTools;

import mobi.welvoria.apps.android.shsmy.phone.utils.CookieUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity loginactivity) {

        super();
        this.activity = loginactivity;
    }

    @Override
    public void onClick(View view) {

        CookieUtil.clearSsoSession(activity);

        if (CreditTools.isFileExist(CreditTools.pdfrealPath)) {
            // 删除之前的证明文件
            CreditTools.delFile(CreditTools.pdfrealPath);
        }
        CreditTools.clearSharedPreferences(activity.appContext);

        if (activity.usernameInput.getText() == null || activity.usernameInput.getText().toString().equals("")) {

            // An empty username also clears any password already typed.
            activity.passwordInput.setText("");
            SingleToastUtil.makeToast(activity, "\u8BF7\u8F93\u5165\u7528\u6237\u540D\uFF01", Toast.LENGTH_LONG).show();
        } else if (activity.passwordInput.getText().toString().equals("")) {

            Toast toast1 = SingleToastUtil.makeToast(activity, "", Toast.LENGTH_LONG);
            toast1.show();
        } else {

            // Username goes first and password second, in a String[], because
            // LoginTask.requestLogin reads indexes 0 and 1 and doInBackground casts to String[].
            String as[] = {activity.usernameInput.getEditableText().toString(), activity.passwordInput.getEditableText().toString()};
            (new LoginTask(activity)).execute(as);
        }
    }
}
