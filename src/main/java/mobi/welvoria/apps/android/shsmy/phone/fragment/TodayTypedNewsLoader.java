/*
 * Background thread that supplies the bottom news list. It tries loadImageNews first and falls
 * back to refreshNews when that returns null.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.NewsInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.NewsService;

class TodayTypedNewsLoader extends Thread {

    final TodayViewFragment fragment;

    TodayTypedNewsLoader(TodayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message msg = new Message();
        List<NewsInfo> newsList = NewsService.getInstance().loadImageNews();
        // What 23 marks a refreshed list and 21 a loaded one. Only 21 makes the handler call
        // fetchNextNews for a follow-up.
        if (newsList == null) {
            newsList = NewsService.getInstance().refreshNews();
            msg.what = 23;
        } else {
            msg.what = 21;
        }
        msg.obj = newsList;
        fragment.handler.sendMessage(msg);
    }
}
