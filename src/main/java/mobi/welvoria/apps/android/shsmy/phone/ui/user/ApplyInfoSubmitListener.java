/*
 * Validates the real-name application form on ApplyInfoActivity when its submit button is clicked
 * and, once every check passes, starts ApplyInfoSubmitTask with the form data. Checks run in a
 * fixed order, and the first failure shows a toast and ends the click: name present, ID number
 * present, ID number exactly 18 characters, ID number accepted by IdCardValidator, photo URL set.
 * The activity's realName and idCard fields are written before the last two checks, so they keep
 * the typed values even when those checks fail.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.IdCardValidator;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class ApplyInfoSubmitListener implements View.OnClickListener {
    final ApplyInfoActivity activity;

    ApplyInfoSubmitListener(ApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // A null or empty name stops here; whitespace-only text counts as filled because nothing
        // is trimmed.
        if(activity.nameInput.getText() == null
                || activity.nameInput.getText().toString().equals("")) {
            SingleToastUtil.makeToast(activity, "", Toast.LENGTH_LONG).show();
        } else {
            // 身份证号非空检验
            if (activity.idInput.getText() == null
                    || activity.idInput.getText().toString()
                    .equals("")) {
                SingleToastUtil.makeToast(activity, "", Toast.LENGTH_LONG).show();
            } else {
                // 身份证号长度检验
                if (activity.idInput.getText().toString()
                        .length() != 18) {
                    SingleToastUtil.makeToast(activity, "您输入的身份证号码长度不是18位！",
                            Toast.LENGTH_LONG).show();
                } else {

                    activity.realName = activity.nameInput.getEditableText().toString();
                    activity.idCard = activity.idInput.getEditableText().toString();

                    // 身份证号校验规则检验
                    if(!IdCardValidator.isValidIdCard(activity.idCard)) {
                        SingleToastUtil.makeToast(activity, "身份证不符合输入要求，请重新输入", Toast.LENGTH_LONG).show();
                    }
                    // Image验证
                    else if(activity.photoUrl == null) {
                        SingleToastUtil.makeToast(activity, "请确认是否已添加本人与证件合照", Toast.LENGTH_LONG).show();
                    } else {

                        // The task receives its parameters in this array order (mobile, username,
                        // name, ID, type, photo URL), so reordering changes which value it sees at
                        // each index.
                        String[] values = new String[] {
                                activity.tempMobile, activity.username, activity.realName, activity.idCard, activity.type, activity.photoUrl};

                        new ApplyInfoSubmitTask(activity).execute(values);

                    }
                }
            }
        }

    }
}
