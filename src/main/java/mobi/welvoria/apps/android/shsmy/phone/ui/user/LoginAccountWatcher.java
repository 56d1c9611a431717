/*
 * Reacts to edits in usernameInput on the login screen. Emptying the field restores the hint,
 * wipes passwordInput, resets the background of the row's first child and hides the clear button
 * at child 2. Typing switches that child to the other background and shows the button with a new
 * LoginAccountClearClick. Every change ends with updateLoginButton.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import mobi.welvoria.apps.android.shsmy.phone.R;

class LoginAccountWatcher implements TextWatcher{
    final LoginActivity activity;
    LoginAccountWatcher(LoginActivity activity){
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() <= 0) {
            // The hint text comes from the app_hint_username string resource.
            activity.usernameInput.setHint(activity.getResources().getString(R.string.app_hint_username));
            // Clearing the account also clears the password, so a password never remains next to a
            // blank account.
            activity.passwordInput.setText("");
            ((LinearLayout)activity.usernameInput.getParent()).getChildAt(0).setBackgroundResource(R.drawable.login_input_bg);
            ((LinearLayout)activity.usernameInput.getParent()).getChildAt(2).setVisibility(View.INVISIBLE);
        }else{
            ((LinearLayout)activity.usernameInput.getParent()).getChildAt(0).setBackgroundResource(R.drawable.login_input_bg1);
            ((LinearLayout)activity.usernameInput.getParent()).getChildAt(2).setVisibility(View.VISIBLE);
            ((LinearLayout)activity.usernameInput.getParent()).getChildAt(2).setOnClickListener(new LoginAccountClearClick(this));
        }
        // Runs after both branches, so the login button always reflects the latest text in both
        // fields.
        activity.updateLoginButton();
    }
}
