/*
 * Submit handler for the ID card step that checks the number in stages before the server check: it
 * must be non-empty, exactly 18 characters, and accepted by IdCardValidator. Each failed stage
 * shows its own toast and stops.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.IdCardValidator;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class FindPwdIdCardSubmitListener implements View.OnClickListener {

    final FindPwdIdCardInfoActivity activity;

    FindPwdIdCardSubmitListener(FindPwdIdCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.idCardInput.getText() == null || activity.idCardInput.getText().toString().equals("")) {
            SingleToastUtil.makeToast(activity, "请输入身份证号码！", Toast.LENGTH_LONG).show();
            return;
        }
        // The length is counted on the untrimmed text; trimming happens only afterwards, when the
        // value is stored and validated.
        if (activity.idCardInput.getText().toString().length() != 18) {
            SingleToastUtil.makeToast(activity, "您输入的身份证号码长度不是18位！", Toast.LENGTH_LONG).show();
        } else {
            activity.idCardValue = activity.idCardInput.getEditableText().toString().trim();
            boolean match = IdCardValidator.isValidIdCard(activity.idCardValue);
            if (!match) {
                SingleToastUtil.makeToast(activity, "身份证不符合输入要求，请重新输入", Toast.LENGTH_LONG).show();
            } else {
                FindPwdIdCardVerifyTask task = new FindPwdIdCardVerifyTask(activity);
                    // The task reads the ID card number at index 0 and the username at index 1,
                    // the reverse of the order used in the question step.
                    task.execute(activity.idCardValue, activity.username);
            }
        }
    }
}
