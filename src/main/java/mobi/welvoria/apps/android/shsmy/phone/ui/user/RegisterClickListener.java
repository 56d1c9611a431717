/*
 * Opens UserRegisterActivity from LoginActivity for a result under request code 100; 200 and 300
 * are used for WechatMobileAuthActivity and ForgetPwdActivity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, UserRegisterActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
