/*
 * Delayed form of TodayCacheRefresher: it sleeps for delayMillis, then refreshes the news list
 * through NewsService and posts it with what 22.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.NewsInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.NewsService;

class TodayDelayedRefresher extends Thread {
    final TodayViewFragment fragment;
    final long delayMillis;

    TodayDelayedRefresher(TodayViewFragment fragment, long delayMillis) {
        this.fragment = fragment;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            // An interrupt only ends the sleep early; the fetch and the message still follow.
            sleep(delayMillis);
        } catch (InterruptedException e) {
        }
        List<NewsInfo> newsList = NewsService.getInstance().refreshNews();
        Message msg = new Message();
        msg.what = 22;
        msg.obj = newsList;
        fragment.handler.sendMessage(msg);
    }
}
