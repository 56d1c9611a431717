/*
 * Toggles the password field between shown and masked text and swaps the eye icon to match, using
 * passwordVisible as the switch.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.InputType;
import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

class PasswordVisibilityToggleListener implements View.OnClickListener {
    final ResetPwdActivity activity;

    PasswordVisibilityToggleListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While passwordVisible is true, a click reveals the text and sets the flag to false; each
        // click flips the flag, so the next click takes the other branch.
        if(activity.passwordVisible) {
            activity.passwordInput
                    .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.eyeImage.setBackgroundResource(R.drawable.ic_see_pwd_selected);
            activity.passwordVisible = false;
        }else{
            activity.passwordInput
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.eyeImage.setBackgroundResource(R.drawable.ic_see_pwd_normal);
            activity.passwordVisible = true;
        }
    }
}
