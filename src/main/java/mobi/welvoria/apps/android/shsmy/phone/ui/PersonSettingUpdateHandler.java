package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * Receives message 0 from CheckUpdateThread when no update started, and shows the up-to-date
 * toast.
 */
class PersonSettingUpdateHandler extends Handler {

    final PersonSettingActivity activity;

    PersonSettingUpdateHandler(PersonSettingActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                SingleToastUtil.makeToast(activity, "已经是最新版本", Toast.LENGTH_LONG)
                        .show();
                break;
        }
    }
}
