/*
 * Keeps LoginActivity's password row in step with the password text after every edit. An empty
 * field restores the hint and the normal drawable and hides the clear control; a non-empty field
 * shows the selected drawable and the clear control, wired to ClearTextClickListener. Either way
 * it then asks the activity to refresh its login button.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import mobi.welvoria.apps.android.shsmy.phone.R;
import android.view.View;

class ClearableTextWatcher implements TextWatcher {

    final LoginActivity activity;

    ClearableTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Relies on passwordInput's parent being a LinearLayout whose child 0 takes the drawable
        // and child 2 is the clear control; any other layout throws ClassCastException or
        // NullPointerException. INVISIBLE keeps the control's space, so the row does not shift.
        if (editable.length() <= 0) {
            activity.passwordInput.setHint(activity.getResources().getString(R.string.hint_password));
            ((LinearLayout) activity.passwordInput.getParent()).getChildAt(0).setBackgroundResource(R.drawable.ic_login_password_normal);
            ((LinearLayout) activity.passwordInput.getParent()).getChildAt(2).setVisibility(View.INVISIBLE);
        } else {
            ((LinearLayout) activity.passwordInput.getParent()).getChildAt(0).setBackgroundResource(R.drawable.ic_login_password_selected);
            ((LinearLayout) activity.passwordInput.getParent()).getChildAt(2).setVisibility(View.VISIBLE);
            ((LinearLayout) activity.passwordInput.getParent()).getChildAt(2).setOnClickListener(new ClearTextClickListener(this));
        }
        // Runs after both branches, so the button state follows both empty and non-empty text.
        activity.updateLoginButton();
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
