/*
 * Click handler for the clear icon that empties the name field of FindPwdByPersonActivity, reached
 * through the watcher that installed it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class FindPwdByPersonClearClickListener implements View.OnClickListener {

    final FindPwdByPersonInputWatcher watcher;

    FindPwdByPersonClearClickListener(FindPwdByPersonInputWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
        //清空数据
        watcher.activity.nameInput.setText(null);
    }

}
