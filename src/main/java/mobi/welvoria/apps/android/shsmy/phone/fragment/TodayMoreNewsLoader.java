/*
 * Background thread that loads another page of news. It reads the last news id from NewsService,
 * passes it to fetchNews and posts the result with what 24, which the handler appends to the list.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.NewsInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.NewsService;

class TodayMoreNewsLoader extends Thread {

    final TodayViewFragment fragment;

    TodayMoreNewsLoader(TodayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        long lastNewsId = NewsService.getInstance().getNewsLastId();
        List<NewsInfo> moreNewsList = NewsService.getInstance().fetchNews(lastNewsId);
        Message msg = new Message();
        msg.what = 24;
        msg.obj = moreNewsList;
        fragment.handler.sendMessage(msg);
    }
}
