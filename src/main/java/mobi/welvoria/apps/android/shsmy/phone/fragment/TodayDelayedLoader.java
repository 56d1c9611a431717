/*
 * Does the same fetch as TodayCacheLoader, but the thread first sleeps for delayMillis. It then
 * refreshes the big-image news and posts it with what 12.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.NewsInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.NewsService;

class TodayDelayedLoader extends Thread {
    final TodayViewFragment fragment;
    final long delayMillis;

    TodayDelayedLoader(TodayViewFragment fragment, long delayMillis) {
        this.fragment = fragment;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            // An interrupt cuts the wait short and is swallowed, so the refresh still runs, just
            // earlier.
            sleep(delayMillis);
        } catch (InterruptedException e) {
        }
        List<NewsInfo> bigNewsList = NewsService.getInstance().refreshBigNews();
        Message msg = new Message();
        msg.what = 12;
        msg.obj = bigNewsList;
        fragment.handler.sendMessage(msg);
    }
}
