/*
 * Fetches the service's stored info by app key, then starts the page set-up or shows a refresh
 * control. doInBackground calls OpenApiService only when both mSid and mAppKey are set. Otherwise
 * owner.dbServiceInfo keeps its old value, which is null before the first success. On success,
 * onPostExecute calls setEvent (which starts the welcome chain) and initAnim, then starts
 * LoadMenu.
 */
package mobile.wonders.wdyun.views;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import mobile.wonders.wdyun.service.OpenApiService;

class LoadSingleInfo extends AsyncTask<Void, Void, Void> {


    @Override
    protected Void doInBackground(Void... params) {
        if (owner.mSid != null) {

            if (owner.mAppKey == null) {
                Log.e("OPENAPI", "appkey缺失！");
            } else {
                owner.dbServiceInfo = OpenApiService.getInstance(owner.mChannalid, owner.mAppKey).getSingleInfoByAppkey(owner.mSid, owner.mChannalid, owner.mAppKey);
            }

        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (owner.dbServiceInfo != null) {
            owner.setEvent();
            owner.initAnim();
            new LoadMenu(owner).execute();
            owner.llSendMsg.setVisibility(View.GONE);
            owner.llMenu.setVisibility(View.VISIBLE);
            owner.refresh.setVisibility(View.GONE);
        } else {


            owner.llSendMsg.setVisibility(View.GONE);
            owner.llMenu.setVisibility(View.GONE);
            // The refresh control's listener, set in init, starts a new LoadSingleInfo, so this is
            // the retry path.
            owner.refresh.setVisibility(View.VISIBLE);


        }
    }

    final OpenDialogWebView owner;

    LoadSingleInfo(OpenDialogWebView outter) {
        owner = outter;
    }
}
