/*
 * Validates the password-change form when the submit button is clicked. Once every check passes,
 * it shows a progress dialog and starts a PassChangeThread with the old and new passwords. The
 * checks run in order and stop at the first failure, each with its own toast. The current password
 * must be present and at most 16 characters. The new password must be 6 to 16 characters and
 * contain at least one digit and one letter. The confirmation must meet the same rules and then
 * match the new password exactly.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class PassSubmitListener implements View.OnClickListener {
    final PersonPassActivity activity;

    PassSubmitListener(PersonPassActivity targetActivity) {
        activity = targetActivity;
    }

    public void onClick(View v) {
        int vid = v.getId();
        // Clicks on any other view are ignored.
        if (vid == R.id.submitButton) {
            String oldPass = this.activity.oldPassEdit.getText().toString();
            String newPass = this.activity.newPassEdit.getText().toString();
            String confirmPass = this.activity.confirmPassEdit.getText().toString();

            if (oldPass.length() == 0) {
                SingleToastUtil.makeToast(this.activity, "请输入当前密码", Toast.LENGTH_LONG).show();
                return;
            }
            // The current password has only this 16-character upper bound; it has no minimum
            // length and no digit or letter rule.
            if (oldPass.length() > 16) {
                SingleToastUtil.makeToast(this.activity, "当前密码过长", Toast.LENGTH_LONG).show();
                return;
            }

            if (newPass.length() == 0) {
                SingleToastUtil.makeToast(this.activity, "请输入新密码", Toast.LENGTH_LONG).show();
                return;
            }
            if (newPass.length() < 6) {
                SingleToastUtil.makeToast(this.activity, "新密码太短", Toast.LENGTH_LONG).show();
                return;
            }
            if (newPass.length() > 16) {
                SingleToastUtil.makeToast(this.activity, "新密码过长", Toast.LENGTH_LONG).show();
                return;
            }
            // Example: "abcdef" fails because it has no digit, and "abc123" passes.
            if (!MaskUtil.containsDigit(newPass) || !MaskUtil.containsLetter(newPass)) {
                SingleToastUtil.makeToast(this.activity, "新密码必须同时包含数字和字母", Toast.LENGTH_LONG).show();
                return;
            }


            if (confirmPass.length() == 0) {
                SingleToastUtil.makeToast(this.activity, "请输入确认密码", Toast.LENGTH_LONG).show();
                return;
            }
            if (confirmPass.length() < 6) {
                SingleToastUtil.makeToast(this.activity, "确认密码太短", Toast.LENGTH_LONG).show();
                return;
            }
            if (confirmPass.length() > 16) {
                SingleToastUtil.makeToast(this.activity, "确认密码过长", Toast.LENGTH_LONG).show();
                return;
            }
            // The confirmation is checked on its own before the equality test, so a short or weak
            // confirmation gets its own message even when it also differs from the new password.
            if (!MaskUtil.containsDigit(confirmPass) || !MaskUtil.containsLetter(confirmPass)) {
                SingleToastUtil.makeToast(this.activity, "确认密码必须同时包含数字和字母", Toast.LENGTH_LONG).show();
                return;
            }
            // The comparison is exact and case-sensitive: "Abc123" and "abc123" are rejected as
            // different.
            if (!newPass.equals(confirmPass)) {
                SingleToastUtil.makeToast(this.activity, "新密码和确认密码不同，请重新输入", Toast.LENGTH_LONG).show();
                return;
            }

            // The dialog is created once and reused on later submits; setCancelable(true) lets the
            // user dismiss it while the thread keeps running.
            if (this.activity.progressDialog == null) {
                this.activity.progressDialog = new ProgressDialog(this.activity);
            }
            this.activity.progressDialog.setMessage("正在提交用户密码更改数据, 请稍等...");
            this.activity.progressDialog.setCancelable(true);
            this.activity.progressDialog.setIndeterminate(false);
            this.activity.progressDialog.show();

            //提交用户密码更改
            Thread t = new PassChangeThread(this, oldPass, newPass);
            // The listener passes itself so the thread can reach activity.resultHandler through
            // it.
            t.start();
        }
    }
}
