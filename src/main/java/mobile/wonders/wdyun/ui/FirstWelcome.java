/*
 * Runs when a conversation has no stored messages on its first load. It shows the progress body,
 * asks the server for the app's subscribe-event response for mAid on a background thread, and then
 * reloads the history through LoadInfo if a response came back, or shows a failure toast if not.
 */
package mobile.wonders.wdyun.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.belvalin.wonserver.po.S2C.client.S2CServiceResponseInfo;

import mobile.wonders.wdyun.service.C2SService;
import mobile.wonders.wdyun.util.ToastUtil;

class FirstWelcome extends AsyncTask<Void, Void, Void> {
    private S2CServiceResponseInfo welcomeInfo;
    FirstWelcome(AppDialogActivity activity) {
        super();
        this.activity = activity;
    }

    final AppDialogActivity activity;

    @Override
    protected void onPreExecute() {
        activity.progressBody.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        welcomeInfo = C2SService.getInstance().getAppSubscribeEventResp(activity.mAid);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.progressBody.setVisibility(View.GONE);
        if (welcomeInfo != null) {
            // LoadInfo will not start this task again because isFirstVisit is already false, so an
            // empty history cannot cause a loop.
            new LoadInfo(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            ToastUtil.makeText(activity, "获取服务失败", Toast.LENGTH_SHORT).show();
        }
    }
}
