/*
 * Clear button handler attached by IdCardWatcher; it empties the ID card field, and IdCardWatcher
 * then hides the button again.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ClearIdCardListener implements View.OnClickListener {
    final IdCardWatcher watcher;

    ClearIdCardListener(IdCardWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View view) {
        watcher.activity.idCardInput.setText(null);
    }
}
