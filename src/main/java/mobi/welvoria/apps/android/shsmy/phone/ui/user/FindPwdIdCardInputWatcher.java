/*
 * Watches the ID card field of FindPwdIdCardInfoActivity, toggling its clear icon and refreshing
 * the next button after every edit.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

class FindPwdIdCardInputWatcher implements TextWatcher {

    final FindPwdIdCardInfoActivity activity;

    FindPwdIdCardInputWatcher(FindPwdIdCardInfoActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon is the third child of the field's parent LinearLayout. Empty text hides
        // it and keeps its space; other text shows it and attaches a new clear listener. The next
        // button is then refreshed after either branch.
        if (s.length() <= 0) {
            ((LinearLayout) activity.idCardInput.getParent()).getChildAt(2).setVisibility(View.INVISIBLE);
        } else {
            ((LinearLayout) activity.idCardInput.getParent()).getChildAt(2).setVisibility(View.VISIBLE);
            ((LinearLayout) activity.idCardInput.getParent()).getChildAt(2).setOnClickListener(new FindPwdIdCardClearClickListener(this));
        }
        //更新下一步按钮
        activity.updateNextButton();
    }
}
