/*
 * Fetches the time-limit text for the current item on a worker thread and reports to
 * Sb_expandable's handler. It posts to the timelimit endpoint with affairsType and stores the
 * reply's "message" in extraS. It sends 4 when "success" is the string "true" and 5 otherwise; an
 * empty reply or a JSON error also sends 5.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Message;
import android.util.Log;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AppUtils;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.BookingHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

class TimeLimitRunnable implements Runnable {

    final Sb_expandable expandableActivity;

    TimeLimitRunnable(Sb_expandable expandableActivity){
        this.expandableActivity = expandableActivity;
    }

    @Override
    public void run() {

        String infourl_deadline=AppUtils.serverUrl+"rest/ebs/affairsmgmt/timelimit/"+expandableActivity.affairsType;
        Log.i("url", "" + infourl_deadline);
        // This is a blocking network call, so run() must execute off the main thread.
        String strResult = BookingHttpClient.doPost(infourl_deadline);
        Log.i("strResult_expandable", "" + strResult);
        if (strResult != null && strResult.length() != 0) {
            try {
                JSONObject infoObject = new JSONObject(strResult);
                String success = infoObject.getString("success");
                // extraS is set before any message is sent, so the handler already has the text
                // when it handles code 4.
                expandableActivity.extraS = infoObject.getString("message");
                Message msg = new Message();
                Log.i("message_deadline", expandableActivity.extraS);
                // getString throws JSONException when a key is missing, which ends in code 5; e.g.
                // a reply without "message" sends 5 even if success is "true".
                if (success.equals("true")) {
                    if (expandableActivity.extraS != null) {
                        msg.what = 4;
                        expandableActivity.handler.sendMessage(msg);
                    } else {
                        expandableActivity.extraS = "";
                        msg.what = 4;
                        expandableActivity.handler.sendMessage(msg);
                    }
                } else {
                    msg.what = 5;
                    expandableActivity.handler.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Message msg = new Message();
                msg.what = 5;
                expandableActivity.handler.sendMessage(msg);
            }
        } else {
            Message msg = new Message();
            msg.what = 5;
            expandableActivity.handler.sendMessage(msg);
        }
    }

}
