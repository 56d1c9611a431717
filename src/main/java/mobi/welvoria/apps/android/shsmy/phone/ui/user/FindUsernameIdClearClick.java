/*
 * Clears phoneInput when its clear button is tapped; setText(null) leaves empty text, which runs
 * FindUsernameIdWatcher again to hide the button and refresh the submit state.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.view.View.OnClickListener;

class FindUsernameIdClearClick implements OnClickListener{
    final FindUsernameIdWatcher watcher;
    FindUsernameIdClearClick(FindUsernameIdWatcher watcher){
        this.watcher=watcher;
    }
    @Override
    public void onClick(View v) {
        watcher.activity.phoneInput.setText(null);
    }
}
