/*
 * Validates the register form on submit, stopping at the first rule that fails and showing a
 * toast. It calls registerAccount with the phone and password only when every check passes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.utils.IdCardValidator;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

class RegisterSubmitListener implements View.OnClickListener {
    final UserRegisterActivity activity;

    RegisterSubmitListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = this.activity.passwordInput.getText().toString();
        String phone = this.activity.mobileInput.getText().toString();
        // The checks run in this order: phone present, phone format per
        // IdCardValidator.isValidPhone, password present, length, then digit and letter content.
        if (phone.length() == 0) {
            SingleToastUtil.makeToast(this.activity, "请输入手机号码", Toast.LENGTH_LONG).show();
        } else if (!IdCardValidator.isValidPhone(phone)) {
            SingleToastUtil.makeToast(this.activity, "手机号码不符合输入要求，请重新输入", Toast.LENGTH_LONG).show();
        } else if (password.length() == 0) {
            SingleToastUtil.makeToast(this.activity, "请输入密码", Toast.LENGTH_LONG).show();
        } else if (password.length() >= 6 && password.length() <= 16) {
            if (MaskUtil.containsDigit(password) && MaskUtil.containsLetter(password)) {
                this.activity.registerAccount(phone, password);
            } else {
                SingleToastUtil.makeToast(this.activity, "密码必须同时包含数字和字母", Toast.LENGTH_LONG).show();
            }
        } else {
            SingleToastUtil.makeToast(this.activity, "请输入6-16位的密码", Toast.LENGTH_LONG).show();
        }
    }
}
