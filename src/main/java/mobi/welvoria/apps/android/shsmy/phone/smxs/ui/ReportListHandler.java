/*
 * Delivers comment lists to the activity on the handler's looper. Codes 100, 200 and 300 each set
 * the loading flag to true and pass the list, with its code, to onDataLoaded; any other code is
 * dropped.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskDetail;

class ReportListHandler extends Handler {

    final SMXS_ReportDetailActivity activity;

    ReportListHandler(SMXS_ReportDetailActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public void handleMessage(Message message) {

        super.handleMessage(message);
        if (message.what == 100) {

            activity.loading = true;
            // 200 is the code ReportDetailRefreshListener requests, and 300 is the one the reload
            // and comment-reset paths request.
            List<TaskDetail> list = (List<TaskDetail>) message.obj;
            activity.onDataLoaded(list, message.what);
        } else if (message.what == 200) {

            activity.loading = true;
            List<TaskDetail> list = (List<TaskDetail>) message.obj;
            activity.onDataLoaded(list, message.what);
        } else if (message.what == 300) {

            activity.loading = true;
            List<TaskDetail> list = (List<TaskDetail>) message.obj;
            activity.onDataLoaded(list, message.what);
        }
    }
}
