/*
 * Checks a new password on ResetPwdActivity and, if it passes, starts ResetPwdTask with the
 * password and username. The rules apply to the trimmed text in order: not empty, 6 to 16
 * characters, not equal to the username, no inner space, and accepted by activity.isValidPassword.
 * The first failing rule shows its toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class ResetPwdSubmitListener implements View.OnClickListener {
    final ResetPwdActivity activity;

    ResetPwdSubmitListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.passwordInput.getText() == null
                || activity.passwordInput.getText().toString()
                .equals("")) {
            SingleToastUtil.makeToast(activity, "", Toast.LENGTH_LONG).show();
        }else{
            // Bounds are inclusive: "abc12" (5 characters) fails, while "abc123" (6) and any
            // 16-character password pass this pair of checks.
            if (activity.passwordInput.getText().toString().trim().length()
                    < 6) {
                SingleToastUtil.makeToast(activity, "您输入的密码长度太短！",
                        Toast.LENGTH_LONG).show();
            }else if (activity.passwordInput.getText().toString().trim().length() > 16) {
                SingleToastUtil.makeToast(activity, "您输入的密码长度太长！",
                        Toast.LENGTH_LONG).show();
            }else if (activity.passwordInput.getText().toString().trim().equals(activity.username)) {
                SingleToastUtil.makeToast(activity, "密码不能与用户名相同！",
                        Toast.LENGTH_LONG).show();
            }else if (activity.passwordInput.getText().toString().trim().contains(" ")) {
                SingleToastUtil.makeToast(activity, "密码不能包含空格！",
                        Toast.LENGTH_LONG).show();
            }else if (!activity.isValidPassword(activity.passwordInput.getText()
                    .toString().trim())) {
                SingleToastUtil.makeToast(activity, "密码必须同时数字和字母！",
                        Toast.LENGTH_LONG).show();
            }else{
                // The stored password is read from the untrimmed text, while the checks above ran
                // on the trimmed text.
                activity.newPassword = activity.passwordInput.getEditableText()
                        .toString();

                String[] values = new String[] {activity.newPassword, activity.username};
                new ResetPwdTask(activity).execute(values);
            }
        }
    }

}
