/*
 * Sends the join request on its own thread and reports back through a Handler. It calls
 * CommunityService.joinCommunity with the community code and the user's name, then posts the
 * result, which may be null, as obj of a message with what 0. That is the code JoinResultHandler
 * waits for.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.JoinResultInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

class JoinCommunityThread extends Thread {
    final android.app.Activity activity;
    final String communityCode;
    final UserInfo user;
    final Handler handler;

    JoinCommunityThread(android.app.Activity activity, String communityCode, UserInfo user, Handler handler) {
        this.activity = activity;
        this.communityCode = communityCode;
        this.user = user;
        this.handler = handler;
    }

    @Override
    public void run() {
        JoinResultInfo result = CommunityService.getInstance().joinCommunity(this.communityCode, this.user.getUsername());
        Message message = new Message();
        message.what = 0;
        message.obj = result;
        this.handler.sendMessage(message);
    }
}
