/*
 * Clear icon handler that empties the ID card field of FindPwdIdCardInfoActivity, reached through
 * the watcher that created this listener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class FindPwdIdCardClearClickListener implements View.OnClickListener {

    final FindPwdIdCardInputWatcher watcher;

    FindPwdIdCardClearClickListener(FindPwdIdCardInputWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
        //清空数据
        watcher.activity.idCardInput.setText(null);
    }
}
