/*
 * Watches the answer field of FindPwdByQuestionActivity, toggling the clear icon and refreshing
 * the next button after every edit.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

class FindPwdByQuestionInputWatcher implements TextWatcher {

    final FindPwdByQuestionActivity activity;

    FindPwdByQuestionInputWatcher(FindPwdByQuestionActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon is the third child of the answer field's parent row. Empty text hides it,
        // and other text shows it and attaches a fresh clear listener. The next button is
        // refreshed after either branch, so its state always follows the current text.
        if (s.length() <= 0) {
            ((LinearLayout) activity.answerInput.getParent()).getChildAt(2).setVisibility(View.INVISIBLE);
        } else {
            ((LinearLayout) activity.answerInput.getParent()).getChildAt(2).setVisibility(View.VISIBLE);
            ((LinearLayout) activity.answerInput.getParent()).getChildAt(2).setOnClickListener(new FindPwdByQuestionClearClickListener(this));
        }
        //更新下一步按钮状态
        activity.updateNextButton();
    }
}
