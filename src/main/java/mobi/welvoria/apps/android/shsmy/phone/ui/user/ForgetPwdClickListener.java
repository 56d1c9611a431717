/*
 * Opens ForgetPwdActivity from LoginActivity for a result under request code 300, which keeps it
 * apart from 100 for registration and 200 for mobile authentication.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;

class ForgetPwdClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ForgetPwdClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        activity.startActivityForResult(intent, 300);
    }
}
