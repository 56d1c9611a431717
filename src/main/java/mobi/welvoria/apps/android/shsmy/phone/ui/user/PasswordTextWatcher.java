/*
 * Keeps the password field's clear/visibility button in step with the text and refreshes the
 * register screen's submit state after each change.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;
import android.text.InputType;

class PasswordTextWatcher implements TextWatcher {
    final UserRegisterActivity activity;

    PasswordTextWatcher(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            this.activity.clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            // When the field is emptied, it is also reset to hidden-password input with the normal
            // eye icon, so a password shown earlier starts hidden again when retyped.
            this.activity.clearPasswordButton.setVisibility(View.INVISIBLE);
            this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.activity.clearPasswordButton.setImageResource(R.drawable.ic_see_pwd_normal);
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
