/*
 * Click handler that opens RegisterActivity with request code 100, so its result comes back to
 * NewLoginActivity's onActivityResult under that code.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final NewLoginActivity activity;

    RegisterClickListener(NewLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
