/*
 * Submit handler for the security question step: it rejects an empty answer with a toast, and
 * otherwise stores the answer on the activity and starts the verification task.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class FindPwdByQuestionSubmitListener implements View.OnClickListener {

    final FindPwdByQuestionActivity activity;

    FindPwdByQuestionSubmitListener(FindPwdByQuestionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.answerInput.getText() == null || activity.answerInput.getText().toString().equals("")) {
            SingleToastUtil.makeToast(activity, "请输入密保问题答案！", Toast.LENGTH_LONG).show();
            return;
        }
        // The answer is stored untrimmed, so any spaces are sent as typed.
        activity.answerValue = activity.answerInput.getEditableText().toString();
        FindPwdByQuestionVerifyTask task = new FindPwdByQuestionVerifyTask(activity);
                    // The order matters: the task reads the username at index 0 and the answer at
                    // index 1.
                    task.execute(activity.username,activity.answerValue);
    }

}
