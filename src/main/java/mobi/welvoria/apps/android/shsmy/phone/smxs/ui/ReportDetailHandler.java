/*
 * Receives the report that ReportFetchThread sends with what set to 100 and passes it to the
 * activity's showEventDetail on the handler's looper; other codes are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;

class ReportDetailHandler extends Handler {

    final SMXS_ReportDetailActivity activity;

    ReportDetailHandler(SMXS_ReportDetailActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {

        super.handleMessage(message);
        if (message.what == 100) {
            TaskReport report = (TaskReport) message.obj;
            activity.showEventDetail(report);
        }
    }
}
