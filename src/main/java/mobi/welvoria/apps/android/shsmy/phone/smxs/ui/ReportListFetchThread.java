/*
 * Loads comments for the activity's current page and eventId through TaskApi.loadComments off the
 * main thread. It then sends the list to the handler, using the caller's type as the message code.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.smxs.api.TaskApi;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskDetail;

/**
 * 获取评论信息并触发更新UI操作
 */
class ReportListFetchThread extends Thread {

    final SMXS_ReportDetailActivity activity;
    final int type;
    final Handler handler;

    ReportListFetchThread(SMXS_ReportDetailActivity activity, int type, Handler handler) {
        this.activity = activity;
        this.type = type;
        this.handler = handler;
    }

    @Override
    public void run() {

        // page is read at run time, so whatever value the activity holds when the thread runs
        // decides which page is fetched.
        List<TaskDetail> items = TaskApi.getInstance().loadComments(activity.page, activity.eventId);
        Message message = new Message();
        message.what = type;
        message.obj = items;
        handler.sendMessage(message);
    }
}
