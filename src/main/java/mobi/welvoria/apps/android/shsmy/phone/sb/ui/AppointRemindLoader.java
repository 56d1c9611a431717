/*
 * Fetches one order's detail by orderId on a background run and copies its fields into the
 * reminder screen. It then tells the screen's handler the outcome: message 1 after every field is
 * set, or message 2 for an empty response or a JSON error. The handler fills the views or shows a
 * failure toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Message;
import android.util.Log;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AppUtils;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.BookingHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

class AppointRemindLoader implements Runnable {

    final Sb_appoint_remind appointRemind;

    AppointRemindLoader(Sb_appoint_remind appointRemind) {
        this.appointRemind = appointRemind;
    }

    @Override
    public void run() {

        // 获取服务器url
        String url = AppUtils.serverUrl + "rest/ebs/affairsorder/detail/"
                + appointRemind.orderId;
        Log.i("url", "" + url);
        // 从服务器获取数据
        String strResult = BookingHttpClient.get(url);

        Log.i("strResult_remind", "" + strResult);

        if (strResult != null && strResult.length() != 0) {

            try {
                JSONObject json = new JSONObject(strResult);
                // The value is discarded. The call only makes a response without "success" fail
                // the load with message 2.
                json.getString("success");

                // Fields are read from the top level of the response, not from a rows array. A
                // missing key raises JSONException, and any fields already assigned before it stay
                // set on the screen.
                appointRemind.patientName = json.getString("affairsname");
                appointRemind.hospital = json.getString("organname");
                appointRemind.doctor = json.getString("address");
                appointRemind.date = json.getString("orderdate");
                appointRemind.status = json.getString("ordertime");
                appointRemind.weekDay = json.getString("orderid");
                appointRemind.orderCode = json.getString("organcode");
                appointRemind.department = json.getString("telephone");
                Log.i("affairsname", "" + appointRemind.patientName + "*");
                Log.i("organname", "" + appointRemind.hospital + "*");
                Log.i("organaddr", "" + appointRemind.doctor + "*");
                Log.i("orderdate", "" + appointRemind.date + "*");
                Log.i("ordertime", "" + appointRemind.status + "*");
                Log.i("orderid", "" + appointRemind.weekDay + "*");
                Log.i("organcode", "" + appointRemind.orderCode + "*");

                // The ordertime value, stored in status, picks the half-day label: "1" gives the
                // morning label, and any other value gives the afternoon label.
                if (appointRemind.status.equals("1")) {
                    appointRemind.time = "上午";
                } else {
                    appointRemind.time = "下午";
                }

                // Sent only after time is set, so fillViews sees every field.
                Message msg = new Message();
                msg.what = 1;
                appointRemind.handler.sendMessage(msg);

            } catch (JSONException e) {
                e.printStackTrace();
                Message msg = new Message();
                msg.what = 2;
                appointRemind.handler.sendMessage(msg);
            }

        } else {
            Message msg = new Message();
            msg.what = 2;
            appointRemind.handler.sendMessage(msg);
        }

    }

}
