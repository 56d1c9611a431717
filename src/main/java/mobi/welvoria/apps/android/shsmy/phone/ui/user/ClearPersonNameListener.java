/*
 * Clear button handler attached by PersonNameWatcher; it empties the name field, and
 * PersonNameWatcher then hides the button again.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ClearPersonNameListener implements View.OnClickListener {
    final PersonNameWatcher watcher;

    ClearPersonNameListener(PersonNameWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View view) {
        watcher.activity.nameInput.setText(null);
    }
}
