/*
 * Background thread that refreshes the news list through NewsService. It posts the list to the
 * TodayViewFragment's handler with what 22, the code that replaces the bottom list and ends footer
 * loading.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.NewsInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.NewsService;

class TodayCacheRefresher extends Thread {
    final TodayViewFragment fragment;

    TodayCacheRefresher(TodayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<NewsInfo> newsList = NewsService.getInstance().refreshNews();
        Message msg = new Message();
        msg.what = 22;
        msg.obj = newsList;
        fragment.handler.sendMessage(msg);
    }
}
