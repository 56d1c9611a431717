/*
 * Sends the user to the account upgrade screen, or first to mobile binding when
 * AppConfig.tracingEnabled is on and the user has no mobile number.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

class UpgradeUserClickListener implements View.OnClickListener {
    final UserAuthApplyInfoActivity activity;

    UpgradeUserClickListener(UserAuthApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With tracing on, a null, empty or blank number opens UserBindMobileActivity for a result
        // under code 2000 and keeps this screen open. Otherwise NewUpgradeUserActivity starts and
        // this screen finishes.
        if (AppConfig.tracingEnabled) {
            if (activity.userInfo.getMobile() == null
                    || activity.userInfo.getMobile().trim()
                    .equals("")) {
                Intent intent = new Intent(activity,
                        UserBindMobileActivity.class);
                intent.putExtra("username", activity.userInfo
                        .getUsername());
                activity.startActivityForResult(intent, 2000);
            } else {
                Intent intent = new Intent(activity,
                        NewUpgradeUserActivity.class);
                intent.putExtra("username", activity.userInfo
                        .getUsername());
                intent.putExtra("mobile", activity.userInfo
                        .getMobile());
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            // With tracing off, the mobile is passed as is, so the upgrade screen may receive
            // null.
            Intent intent = new Intent(activity,
                    NewUpgradeUserActivity.class);
            intent.putExtra("username", activity.userInfo
                    .getUsername());
            intent.putExtra("mobile", activity.userInfo
                    .getMobile());
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
