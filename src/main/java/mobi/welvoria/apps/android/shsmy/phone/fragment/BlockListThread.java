/*
 * Fetches the portal block groups on a worker thread. The list, possibly null, goes to the handler
 * as message 30, the code BlockListHandler handles.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.BlockInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.PhoneApiService;

class BlockListThread extends Thread {
    final MyPortalFragment fragment;
    final Handler handler;

    BlockListThread(MyPortalFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {

        // Blocks only this worker thread on the network call.
        List<ArrayList<BlockInfo>> portal = PhoneApiService.getInstance().fetchBlockInfos();

        Message msg = new Message();
        msg.what = 30;
        msg.obj = portal;

        handler.sendMessage(msg);
    }
}
