/*
 * Text watcher for the login password field that switches the field's leading icon between the
 * plain and active drawables as text is typed or cleared.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import mobi.welvoria.apps.android.shsmy.phone.R;

class PasswordWatcher implements TextWatcher {
    final NewLoginActivity activity;

    PasswordWatcher(NewLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text restores the hint and the plain icon, and any text shows the active icon. The
        // field's parent must be a LinearLayout whose first child is the icon view.
        if (s.length() <= 0) {
            activity.passwordEdit.setHint(activity.getResources().getString(R.string.activity_login_password));
            ((LinearLayout) activity.passwordEdit.getParent())
                    .getChildAt(0).setBackgroundResource(R.drawable.password);
        } else {
            ((LinearLayout) activity.passwordEdit.getParent())
                    .getChildAt(0).setBackgroundResource(R.drawable.password_active);
        }
    }
}
