/*
 * Fetches the report for the activity's eventId through TaskApi.getReport on a background thread.
 * It sends the report to the handler as a code 100 message, which ReportDetailHandler turns into a
 * showEventDetail call.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.apps.android.shsmy.phone.smxs.api.TaskApi;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;

/**
 * 获取上报信息
 */
class ReportFetchThread extends Thread {

    final SMXS_ReportDetailActivity activity;
    final Handler handler;

    ReportFetchThread(SMXS_ReportDetailActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {

        // eventId is read when run starts, not when the thread is built.
        TaskReport item = TaskApi.getInstance().getReport(activity.eventId);
        Message message = new Message();
        message.what = 100;
        message.obj = item;
        handler.sendMessage(message);
    }
}
