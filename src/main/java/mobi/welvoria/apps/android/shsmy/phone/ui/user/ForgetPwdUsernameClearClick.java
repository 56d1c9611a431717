/*
 * Clears passwordInput when the button managed by ForgetPwdUsernameWatcher is tapped; the empty
 * text runs that watcher again, which hides the button.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.view.View.OnClickListener;

class ForgetPwdUsernameClearClick implements OnClickListener{
    final ForgetPwdUsernameWatcher watcher;
    ForgetPwdUsernameClearClick(ForgetPwdUsernameWatcher watcher){
        this.watcher=watcher;
    }
    @Override
    public void onClick(View v) {
        watcher.activity.passwordInput.setText(null);
    }
}
