/*
 * Text watcher for the name field of FindPwdByPersonActivity that shows the clear icon while the
 * field has text and hides it when the field is empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

class FindPwdByPersonInputWatcher implements TextWatcher {

    final FindPwdByPersonActivity activity;

    FindPwdByPersonInputWatcher(FindPwdByPersonActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void afterTextChanged(Editable s) {
        // The clear icon is taken to be the third child (index 2) of the field's parent
        // LinearLayout. Empty text hides it with INVISIBLE, so the row keeps its space. Other text
        // shows it and attaches a new clear listener on every change.
        if (s.length() <= 0) {
            ((LinearLayout) activity.nameInput.getParent()).getChildAt(2).setVisibility(View.INVISIBLE);
        } else {
            ((LinearLayout) activity.nameInput.getParent()).getChildAt(2).setVisibility(View.VISIBLE);
            ((LinearLayout) activity.nameInput.getParent()).getChildAt(2).setOnClickListener(new FindPwdByPersonClearClickListener(this));
        }
    }
}
