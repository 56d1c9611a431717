/*
 * Fetches traffic for every segment in the activity's requestTrafficArray on a background thread.
 * It shows the activity's progress dialog before the fetch and dismisses it afterwards. The dialog
 * must already exist (see setView) before execute is called.
 */
package com.belvalin.eshimin.car;

import android.os.AsyncTask;

import com.belvalin.eshimin.car.service.RealTimeTrafficService;

class GetTrafficInfoAsync extends AsyncTask<Void, Void, Void> {

    final TrafficInfoActivity activity;
    boolean succ = false;

    GetTrafficInfoAsync(TrafficInfoActivity activity)
    {
        super();
        this.activity = activity;

    }
    @Override
    protected Void doInBackground(Void... arg0) {
        RealTimeTrafficService.getInstance().getRealTiemTraffic(activity.requestTrafficArray);
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        try{
            // An exception thrown while dismissing is caught and ignored.
            activity.mProgressDialog.dismiss();
        }catch(Exception e)
        {

        }

    }

    @Override
    protected void onPreExecute() {
        activity.mProgressDialog.setMessage("正在获取实时路况信息");
        activity.mProgressDialog.setIndeterminate(false);
        activity.mProgressDialog.setCancelable(false);
        activity.mProgressDialog.show();
    }

}
