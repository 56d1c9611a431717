/*
 * On any message, clicks and selects the portal tab or the community tab according to
 * AppConfig.portalFirst, then syncs user data. The message's contents are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

/**
 * 功能描述 : 选中初始标签并同步用户数据
 */
class NavigationHandler extends Handler {
    final NavigationFragment fragment;

    /**
     * The no-argument Handler constructor binds this handler to the creating thread's looper.
     */
    NavigationHandler(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (AppConfig.portalFirst) {
            fragment.portalTab.performClick();
            fragment.portalTab.setSelected(true);
        } else {
            fragment.communityTab.performClick();
            fragment.communityTab.setSelected(true);
        }

        fragment.syncUserData();
    }
}
