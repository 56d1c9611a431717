/*
 * Clears accountInput when the button managed by ForgetPwdCaptchaWatcher is tapped; the empty text
 * runs that watcher again, which hides the button.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.view.View.OnClickListener;

class ForgetPwdCaptchaClearClick implements OnClickListener{
    final ForgetPwdCaptchaWatcher watcher;
    ForgetPwdCaptchaClearClick(ForgetPwdCaptchaWatcher watcher){
        this.watcher=watcher;
    }
    @Override
    public void onClick(View v) {
        watcher.activity.accountInput.setText(null);
    }
}
