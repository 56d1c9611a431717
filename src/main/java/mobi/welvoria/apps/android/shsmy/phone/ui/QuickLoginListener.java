/*
 * Click handler that starts LoginTask with a fixed built-in account and skips the field checks
 * that LoginClickListener makes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class QuickLoginListener implements View.OnClickListener {
    final NewLoginActivity activity;

    QuickLoginListener(NewLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        String[] loginInfo = new String[]{"demo_user", "<PASSWORD>"};
        new LoginTask(activity).execute(loginInfo);
    }
}
