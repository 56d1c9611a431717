/*
 * Keeps the clear button beside phoneInput in step with that field's text, and has the activity
 * re-check its submit state after every edit. Only afterTextChanged does any work. The button is
 * found as child 2 of the input's parent LinearLayout, so the layout has to keep its children in
 * that order.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

class FindUsernameIdWatcher implements TextWatcher{
    final FindUsernameActivity activity;
    FindUsernameIdWatcher(FindUsernameActivity activity){
        this.activity=activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text hides the button with INVISIBLE, which keeps its space so the row does not
        // shift; any text shows it and attaches a new FindUsernameIdClearClick, replacing the old
        // listener on each keystroke.
        if (s.length() <= 0) {
            ((LinearLayout)activity.phoneInput.getParent()).getChildAt(2).setVisibility(View.INVISIBLE);
        }else{
            ((LinearLayout)activity.phoneInput.getParent()).getChildAt(2).setVisibility(View.VISIBLE);
            ((LinearLayout)activity.phoneInput.getParent()).getChildAt(2).setOnClickListener(new FindUsernameIdClearClick(this));
        }
        // Runs in both branches, so the submit state follows every change, including a clear.
        activity.updateSubmitState();
    }
}
