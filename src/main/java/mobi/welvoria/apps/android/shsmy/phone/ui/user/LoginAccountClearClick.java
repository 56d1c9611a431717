/*
 * Clears usernameInput when its clear button is tapped; the empty text runs LoginAccountWatcher,
 * which also wipes the password.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class LoginAccountClearClick implements View.OnClickListener{
    final LoginAccountWatcher watcher;
    LoginAccountClearClick(LoginAccountWatcher watcher){
        this.watcher=watcher;
    }
    @Override
    public void onClick(View v) {
        watcher.activity.usernameInput.setText(null);
    }
}
