/*
 * Background thread that refreshes the SSDT list through NewsService. It hands the result, which
 * may be null, to the ShPublishFragment's handler as a message with what 2.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.SSDTInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.NewsService;

class PublishListLoader extends Thread {

    final ShPublishFragment fragment;

    PublishListLoader(ShPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<SSDTInfo> ssdtInfos = NewsService.getInstance().refreshSsdt();
        Message msg = new Message();
        msg.what = 2;
        msg.obj = ssdtInfos;
        fragment.handler.sendMessage(msg);
    }
}
