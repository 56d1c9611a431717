/*
 * Fetches one appointment order by the activity's orderId and copies its JSON fields into fields
 * of Sb_appoint_certificate. It reports through the activity's handler: code 1 once the fields are
 * filled, and code 2 for an empty response, a success value other than "true", or unparsable or
 * incomplete JSON. The handler must exist before run is called.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AppUtils;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.BookingHttpClient;

/**
 * Loads the details of an appointment order.
 */
class AppointDetailLoader implements Runnable {
    final Sb_appoint_certificate certificateActivity;

    AppointDetailLoader(Sb_appoint_certificate certificate) {
        this.certificateActivity = certificate;
    }

    public void run() {
        String url = AppUtils.serverUrl + "rest/ebs/affairsorder/detail/"
                + certificateActivity.orderId;
        Log.i("url", url + "");
        String strResult = BookingHttpClient.doGet(url);
        Log.i("strResult_remind", "" + strResult);
        if (strResult == null || strResult.length() == 0) {
            Message msg = new Message();
            msg.what = 2;
            certificateActivity.handler.sendMessage(msg);
            return;
        }
        try {
            JSONObject jo = new JSONObject(strResult);
            // A missing "success" key throws JSONException and ends in code 2, the same as a false
            // value.
            if (jo.getString("success").equals("true")) {

                // Each JSON key is stored in the field named on the left; for example, "orderid"
                // goes into affairTime. If any of the eight keys is missing, getString throws and
                // code 2 is sent, but fields assigned before that point keep their new values.
                certificateActivity.patientName = jo
                        .getString("affairsname");
                certificateActivity.department = jo.getString("organname");
                certificateActivity.number = jo.getString("address");
                certificateActivity.orderCode = jo.getString("orderdate");
                certificateActivity.status = jo
                        .getString("ordertime");
                certificateActivity.affairTime = jo
                        .getString("orderid");
                certificateActivity.doctor = jo.getString("organtelephone");
                certificateActivity.hospital =  jo.getString("usertelephone");
                Log.i("affairsname", certificateActivity.patientName + "*");
                Log.i("organname", certificateActivity.department + "*");
                Log.i("organaddr", certificateActivity.number + "*");
                Log.i("orderdate", certificateActivity.orderCode + "*");
                Log.i("ordertime", certificateActivity.status + "*");
                Log.i("orderid", certificateActivity.affairTime + "*");

                // Sent only after every field is assigned, so the handler reads filled values.
                Message msg1 = new Message();
                msg1.what = 1;
                certificateActivity.handler.sendMessage(msg1);
            } else {
                Message msg2 = new Message();
                msg2.what = 2;
                certificateActivity.handler.sendMessage(msg2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 2;
            certificateActivity.handler.sendMessage(msg);
        }
    }
}
