/*
 * Receives the page produced by LastedLoadThread on the looper it was built with and passes it to
 * LastedViewFragment.onDataLoaded. The three mode codes all take the same path, and any other code
 * is ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;

class LastedDataHandler extends Handler {
    final LastedViewFragment fragment;

    LastedDataHandler(LastedViewFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // loading is set before merging; msg.obj may be null, which onDataLoaded reports as no
        // data.
        if (msg.what == 100) {
            fragment.loading = true;
            List<TaskReport> tasks = (List<TaskReport>) msg.obj;
            fragment.onDataLoaded(tasks, msg.what);
        } else if (msg.what == 200) {
            fragment.loading = true;
            List<TaskReport> tasks = (List<TaskReport>) msg.obj;
            fragment.onDataLoaded(tasks, msg.what);
        } else if (msg.what == 300) {
            fragment.loading = true;
            List<TaskReport> tasks = (List<TaskReport>) msg.obj;
            fragment.onDataLoaded(tasks, msg.what);
        }
    }
}
