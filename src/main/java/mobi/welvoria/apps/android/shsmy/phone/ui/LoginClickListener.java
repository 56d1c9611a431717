/*
 * Login button handler that checks both fields are filled before starting LoginTask with the
 * username and password; otherwise it shows a toast asking for the missing value.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class LoginClickListener implements View.OnClickListener {
    final NewLoginActivity activity;

    LoginClickListener(NewLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // The username is checked first, and an empty username also clears the password field
        // before the toast.
        if (activity.usernameEdit.getText() != null && !activity.usernameEdit.getText().toString().equals("")) {

            if (!activity.passwordEdit.getText().toString().equals("")) {

                // Order matters: LoginTask.login reads index 0 as the username and index 1 as the
                // password.
                String[] loginInfo = new String[]{activity.usernameEdit.getEditableText().toString(),
                        activity.passwordEdit.getEditableText().toString()};
                new LoginTask(activity).execute(loginInfo);
            } else {
                SingleToastUtil.makeToast(activity, "请输入密码！", Toast.LENGTH_LONG).show();
            }
        } else {
            activity.passwordEdit.setText("");
            SingleToastUtil.makeToast(activity, "请输入用户名！", Toast.LENGTH_LONG).show();
        }
    }
}
