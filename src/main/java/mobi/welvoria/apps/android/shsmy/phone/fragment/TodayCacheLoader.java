/*
 * Background thread that refreshes the big-image news list through NewsService. It posts the list
 * to the TodayViewFragment's handler with what 12, the code that also ends header loading.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.NewsInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.NewsService;

class TodayCacheLoader extends Thread {
    final TodayViewFragment fragment;

    TodayCacheLoader(TodayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<NewsInfo> bigNewsList = NewsService.getInstance().refreshBigNews();
        Message msg = new Message();
        msg.what = 12;
        msg.obj = bigNewsList;
        fragment.handler.sendMessage(msg);
    }
}
