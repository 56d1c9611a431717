/*
 * Reads the code typed on the verification screen and passes it to verifyCode, or shows a toast
 * when the field is empty; no format check happens here.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

class ValidCodeSubmitListener implements View.OnClickListener {
    final UserFillValidCodeActivity activity;

    ValidCodeSubmitListener(UserFillValidCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = this.activity.codeInput.getText().toString();
        if (code.length() == 0) {
            SingleToastUtil.makeToast(this.activity, "请输入验证码", Toast.LENGTH_LONG).show();
        } else {
            this.activity.verifyCode(code);
        }
    }
}
