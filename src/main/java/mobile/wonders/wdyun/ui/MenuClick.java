/*
 * Reports a tap on a click-type menu button to the server, sending the app id and button key while
 * the progress body is visible. It then reloads the stored conversation through LoadInfo if the
 * server answered, or shows a failure toast otherwise.
 */
package mobile.wonders.wdyun.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.belvalin.wonserver.po.S2C.client.S2CServiceResponseInfo;

import mobile.wonders.wdyun.service.C2SService;
import mobile.wonders.wdyun.util.ToastUtil;

class MenuClick extends AsyncTask<Void, Void, Void> {

    private S2CServiceResponseInfo localRespInfo;
    private String sid, key;

    public MenuClick(AppDialogActivity activity, String sid, String key) {
        super();
        this.activity = activity;
        this.sid = sid;
        this.key = key;
    }

    final AppDialogActivity activity;

    @Override
    protected void onPreExecute() {
        activity.progressBody.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        localRespInfo = C2SService.getInstance().getAppMenuClickResp(sid, key);
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.progressBody.setVisibility(View.GONE);
        // A null response means the call failed, and the history is not reloaded.
        if (localRespInfo != null) {
            new LoadInfo(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            ToastUtil.makeText(activity, "获取服务失败", Toast.LENGTH_SHORT).show();
        }
    }
}
