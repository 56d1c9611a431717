/*
 * Clears nameInput when its clear button is tapped; the empty text runs FindUsernameNameWatcher
 * again, which hides the button and refreshes the submit state.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.view.View.OnClickListener;

class FindUsernameNameClearClick implements OnClickListener{
    final FindUsernameNameWatcher watcher;
    FindUsernameNameClearClick(FindUsernameNameWatcher watcher){
        this.watcher=watcher;
    }
    @Override
    public void onClick(View v) {
        watcher.activity.nameInput.setText(null);
    }
}
