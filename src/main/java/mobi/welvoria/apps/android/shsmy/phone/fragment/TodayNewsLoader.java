/*
 * Background thread that supplies the top banner list. It tries loadBigImageNews first and falls
 * back to refreshBigNews when that returns null.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.NewsInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.NewsService;

class TodayNewsLoader extends Thread {

    final TodayViewFragment fragment;

    TodayNewsLoader(TodayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message msg = new Message();
        List<NewsInfo> bigNewsList = NewsService.getInstance().loadBigImageNews();
        // The code tells the handler where the list came from: 13 for the refreshed list and 11
        // for the loaded one, which triggers a follow-up fetch.
        if (bigNewsList == null) {
            bigNewsList = NewsService.getInstance().refreshBigNews();
            msg.what = 13;
        } else {
            msg.what = 11;
        }
        msg.obj = bigNewsList;
        fragment.handler.sendMessage(msg);
    }
}
