/*
 * Fetches the user's base profile again through AccountApi on a separate thread, after
 * JoinResultHandler has saved the new community.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class RefreshSocietyThread extends Thread {
    final JoinResultHandler joinHandler;

    RefreshSocietyThread(JoinResultHandler joinHandler) {
        this.joinHandler = joinHandler;
    }

    @Override
    public void run() {
        // 异步更新用户的个人资料
        AccountApi.getInstance().getUserBaseInfo();
    }
}
