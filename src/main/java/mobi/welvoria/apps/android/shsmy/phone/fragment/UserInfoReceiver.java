/*
 * Logs and refreshes the fragment's user-info views on each broadcast it receives. The intent's
 * action and extras are not read.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

class UserInfoReceiver extends BroadcastReceiver {
    final MyPortalFragment fragment;

    UserInfoReceiver(MyPortalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        AppLogger.log("更新用户信息");
        fragment.refreshUserInfoViews();
    }

}
