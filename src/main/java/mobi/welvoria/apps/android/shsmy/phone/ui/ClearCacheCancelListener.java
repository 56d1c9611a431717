package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * Negative button of the clear-cache dialog. It only shows a toast and deletes nothing.
 */
class ClearCacheCancelListener implements DialogInterface.OnClickListener {

    final PersonSettingClickListener listener;

    ClearCacheCancelListener(PersonSettingClickListener s) {
        listener = s;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SingleToastUtil.makeToast(listener.activity, "清除缓存数据动作取消",
                Toast.LENGTH_LONG).show();
    }
}
