/*
 * Sends one typed message for the current app. The message is first stored locally as a c2s record
 * and the history is reloaded before any network call; it is then posted to the server in the
 * background, and on a reply the history is reloaded again so the answer can appear.
 */
package mobile.wonders.wdyun.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.belvalin.wonserver.po.C2S.C2STextInfo;
import com.belvalin.wonserver.po.S2C.client.S2CServiceResponseInfo;

import mobile.wonders.wdyun.po.LocalDialogInfo;
import mobile.wonders.wdyun.po.UserInfo;
import mobile.wonders.wdyun.service.C2SService;
import mobile.wonders.wdyun.util.ToastUtil;

class SendText extends AsyncTask<Void, Void, Void> {

    private S2CServiceResponseInfo responseInfo;
    private C2STextInfo textInfo = null;
    private String msg;

    /**
     * Must be created after appInfo is loaded; this holds because only the send button set up in
     * setEvent creates it.
     */
    public SendText(AppDialogActivity activity, String msg) {
        super();
        this.activity = activity;
        this.msg = msg;
        textInfo = new C2STextInfo();
        textInfo.setCreatetime(String.valueOf(System.currentTimeMillis()));
        textInfo.setDeviceId(UserInfo.resume().getPlatformid());
        textInfo.setMsg(msg);
        textInfo.setServerId(activity.appInfo.getaId());
    }

    final AppDialogActivity activity;

    @Override
    protected void onPreExecute() {
        LocalDialogInfo info = new LocalDialogInfo();
        // The current time in milliseconds serves as the local record id; the record is saved on
        // the UI thread before the network call starts.
        info.setDid(String.valueOf(System.currentTimeMillis()));
        info.setType("c2s");
        info.setUid(UserInfo.resume().getPlatformid());
        info.setMsg(msg);
        info.save();
        new LoadInfo(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Only the app id and the raw text are sent.
        responseInfo = C2SService.getInstance().getAppToRemoteResp(activity.appInfo.getaId(), msg);
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Void result) {
        // On failure a toast is shown, and the locally saved message is kept.
        if (responseInfo != null) {
            new LoadInfo(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            ToastUtil.makeText(activity, "获取服务失败", Toast.LENGTH_SHORT).show();
        }
    }
}
