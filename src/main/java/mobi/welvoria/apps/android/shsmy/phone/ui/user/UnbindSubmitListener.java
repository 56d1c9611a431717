/*
 * Validates the number typed on the unbind screen before unbinding. It must be non-empty, pass
 * IdCardValidator.isValidPhone and equal the activity's bound mobile, compared ignoring case, and
 * only then is unbindMobile called. Each failed check shows its own toast and stops.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.utils.IdCardValidator;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

class UnbindSubmitListener implements View.OnClickListener {
    final UserUnBindMobileActivity activity;

    UnbindSubmitListener(UserUnBindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String mobile = this.activity.mobileInput.getText().toString();
        if (mobile.length() == 0) {
            SingleToastUtil.makeToast(this.activity, "请输入手机号码", Toast.LENGTH_LONG).show();
        } else if (!IdCardValidator.isValidPhone(mobile)) {
            SingleToastUtil.makeToast(this.activity, "手机号码不符合输入要求，请重新输入", Toast.LENGTH_LONG).show();
        } else if (!mobile.equalsIgnoreCase(this.activity.mobile)) {
            SingleToastUtil.makeToast(this.activity, "输入手机号码不正确，请重新输入原来绑定的手机号", Toast.LENGTH_LONG).show();
        } else {
            this.activity.unbindMobile(mobile);
        }
    }
}
