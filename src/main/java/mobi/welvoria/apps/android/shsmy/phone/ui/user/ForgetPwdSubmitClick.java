/*
 * Starts ForgetPwdQueryTask once accountInput is non-empty and the trimmed passwordInput matches
 * activity.captchaText, ignoring case; otherwise it shows the toast for the failed check.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class ForgetPwdSubmitClick implements OnClickListener{
    final ForgetPwdActivity activity;
    ForgetPwdSubmitClick(ForgetPwdActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.accountInput.getText() != null && !activity.accountInput.getText().toString().equals("")) {
            // Example: with captchaText ab3K, an entry of " AB3k " passes after trim; an empty or
            // different entry gets the captcha message.
            if ((activity.passwordInput.getText() != null && !activity.passwordInput.getText().toString().equals(""))
                    && activity.passwordInput.getText().toString().trim().equalsIgnoreCase(activity.captchaText)) {
                // The account is trimmed before it is stored, so the username that is queried and
                // forwarded has no edge spaces.
                activity.username = activity.accountInput.getEditableText().toString().trim();
                String[] params = {activity.username};
                new ForgetPwdQueryTask(activity).execute(params);
            }
            else {
                SingleToastUtil.makeToast(activity, "输入的验证码为空或者不正确，请重新输入！", Toast.LENGTH_LONG).show();
            }
        } else {
            SingleToastUtil.makeToast(activity, "请输入用户名/手机号！", Toast.LENGTH_LONG).show();
        }
    }
}
