/*
 * Loads the app's detailed info through OpenApiService using the intent's aid, channelid and
 * appkey. It then either starts the rest of the screen's setup or shows the refresh bar so the
 * user can retry.
 */
package mobile.wonders.wdyun.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import mobile.wonders.wdyun.service.OpenApiService;

class LoadSingleInfo extends AsyncTask<Void, Void, Void> {
    LoadSingleInfo(AppDialogActivity activity) {
        super();
        this.activity = activity;
    }

    final AppDialogActivity activity;

    @Override
    protected Void doInBackground(Void... params) {
        // With no aid or no appkey, nothing is fetched and the failure branch runs when appInfo is
        // still null.
        if (activity.mAid != null) {
            String appkey = activity.getIntent().getStringExtra("appkey");
            if (appkey != null) {
                activity.appInfo = OpenApiService.getInstance(activity.mChannalid, appkey).getAppDetailedInfo(appkey, activity.mChannalid, activity.mAid);
            } else {
                Log.e("OPENAPI", "appkey缺失！");
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (activity.appInfo != null) {
            // Order matters: setEvent sets up the listeners and starts the history load before
            // LoadMenu builds buttons whose clicks use appInfo.
            activity.setEvent();
            activity.initAnim();
            new LoadMenu(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            activity.llSendMsg.setVisibility(View.GONE);
            activity.llMenu.setVisibility(View.VISIBLE);
            activity.refresh.setVisibility(View.GONE);
        } else {
            activity.llSendMsg.setVisibility(View.GONE);
            activity.llMenu.setVisibility(View.GONE);
            activity.refresh.setVisibility(View.VISIBLE);
        }
    }
}
