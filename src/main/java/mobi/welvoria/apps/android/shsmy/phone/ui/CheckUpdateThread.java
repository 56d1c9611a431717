package mobi.welvoria.apps.android.shsmy.phone.ui;

import com.welvoria.mobile.base.core.service.update.CheckUpdateService;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;

class CheckUpdateThread extends Thread {

    final PersonSettingClickListener listener;

    CheckUpdateThread(PersonSettingClickListener s) {
        listener = s;
    }

    @Override
    public void run() {
        String checkUpdateUrl = AppConfig.checkUpdateUrl;

        // The boolean tells whether an update flow began, and only false leads to the message
        // below.
        boolean updateStart = CheckUpdateService.getInstance()
                .checkUpdateInfo(listener.activity,
                        listener.activity.getResources().getString(R.string.app_name), checkUpdateUrl,
                        null, null);

        if (!updateStart) {
            listener.activity.handler.sendEmptyMessage(0);
        }
    }
}
