/*
 * Fetches a block's detail map by its app id on a worker thread and sends it to the handler as
 * message 1. If the map or its subtitle is missing or empty, it fetches once more after five
 * seconds. The second result is sent whatever it holds.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.BlockInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.PhoneApiService;

class SubtitleFetchThread extends Thread {
    final MyPortalFragment fragment;
    final BlockInfo blockInfo;
    final Handler handler;

    SubtitleFetchThread(MyPortalFragment fragment, BlockInfo blockInfo, Handler handler) {
        this.fragment = fragment;
        this.blockInfo = blockInfo;
        this.handler = handler;
    }

    @Override
    public void run() {

        Map<String, Object> subtitle = PhoneApiService.getInstance().fetchBlockDetail(blockInfo.getAppid());

        // retry once after five seconds when no subtitle came back
        try {
            if (subtitle == null || subtitle.get("subtitle") == null || subtitle.get("subtitle").equals("")) {
                // An interrupt during this sleep skips the second fetch, and the first result is
                // sent.
                Thread.sleep(5000);
                subtitle = PhoneApiService.getInstance().fetchBlockDetail(blockInfo.getAppid());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Message msg = new Message();
        msg.what = 1;
        msg.obj = subtitle;

        handler.sendMessage(msg);
    }
}
