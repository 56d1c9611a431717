/*
 * Click handler that opens the password-recovery page from AppConfig.getPwdUrl in AppWebActivity,
 * passing the page title and URL in the "title" and "url" extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

class ForgotPasswordListener implements View.OnClickListener {
    final NewLoginActivity activity;

    ForgotPasswordListener(NewLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        String url = AppConfig.getPwdUrl;

        Intent intent = new Intent(activity, AppWebActivity.class);
        intent.putExtra("title", "找回密码");
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
