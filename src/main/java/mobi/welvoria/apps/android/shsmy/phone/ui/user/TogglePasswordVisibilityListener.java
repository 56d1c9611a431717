/*
 * Switches the register password field between hidden and visible entry and swaps the eye icon on
 * the same button to match.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;
import android.text.InputType;

class TogglePasswordVisibilityListener implements View.OnClickListener {
    final UserRegisterActivity activity;

    TogglePasswordVisibilityListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    // 129 = hidden text password, 144 = visible text password
    @Override
    public void onClick(View v) {
        // Only the exact value TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 | 128) counts as
        // hidden. Any other input type, including that value plus extra flags, goes to the else
        // branch and is set to hidden.
        if (this.activity.passwordInput.getInputType() == 129) {
            this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.activity.clearPasswordButton.setImageResource(R.drawable.ic_see_pwd_selected);
        } else {
            this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.activity.clearPasswordButton.setImageResource(R.drawable.ic_see_pwd_normal);
        }

    }
}
