/*
 * Watches the ID input on the apply-info screen, showing a clear button while the field holds text
 * and hiding it when empty, then refreshing the submit state.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

class ApplyInfoIdTextWatcher implements TextWatcher {
    final ApplyInfoActivity activity;

    ApplyInfoIdTextWatcher(ApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button is found by position, as child index 2 of the input's parent
        // LinearLayout, so reordering that layout changes which view this toggles. INVISIBLE keeps
        // its space, so the row does not shift. A new ClearIdInputListener is attached on every
        // non-empty change.
        if (s.length() <= 0) {
            ((LinearLayout) this.activity.idInput.getParent()).getChildAt(2).setVisibility(View.INVISIBLE);
        } else {
            ((LinearLayout) this.activity.idInput.getParent()).getChildAt(2).setVisibility(View.VISIBLE);
            ((LinearLayout) this.activity.idInput.getParent()).getChildAt(2).setOnClickListener(new ClearIdInputListener(this));
        }
        this.activity.updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
