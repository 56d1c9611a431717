/*
 * Loads one page of the user's own tasks off the main thread and posts it to the handler, tagged
 * with the mode code.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.smxs.api.TaskApi;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;

class MyLoadThread extends Thread {
    final MyViewFragment fragment;
    final int code;
    final Handler handler;

    MyLoadThread(MyViewFragment fragment,
                 int code, Handler handler) {
        super();
        this.fragment = fragment;
        this.code = code;
        this.handler = handler;
    }

    @Override
    public void run() {
        // pageIndex is taken at run time, so a refresh that reset it to 1 beforehand asks for page
        // one.
        List<TaskReport> tasks = TaskApi.getInstance().loadMyTasks(fragment.pageIndex);

        Message msg = new Message();
        msg.what = code;
        msg.obj = tasks;

        handler.sendMessage(msg);
    }
}
