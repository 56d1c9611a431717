package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AppUtils;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.BookingHttpClient;

/**
 * First step of the chain: fetches reqobj for affairsType and stores its message in extraP. It
 * posts 1, or 5 when success is not "true" or the response cannot be read.
 */
class ObjLoader implements Runnable {
    final Sb_expandable expandable;

    ObjLoader(Sb_expandable sb_expandable) {
        this.expandable = sb_expandable;
    }

    @Override
    public void run() {
        String string = AppUtils.serverUrl + "rest/ebs/affairsmgmt/reqobj/" + this.expandable.affairsType;
        Log.i("url", "" + string);
        String string2 = BookingHttpClient.doGet(string);
        Log.i("strResult_expandable", "" + string2);
        // A null or empty response, or a JSON error, posts 5, as a success that is not "true" does.
        if (string2 != null && string2.length() != 0) {
            try {
                JSONObject jSONObject = new JSONObject(string2);
                String string3 = jSONObject.getString("success");
                this.expandable.extraP = jSONObject.getString("message");
                Message message = new Message();
                Log.i("message_obj", this.expandable.extraP);
                // getString turns a JSON boolean into "true", so either form matches.
                if (string3.equals("true")) {
                    if (this.expandable.extraP != null) {
                        message.what = 1;
                        this.expandable.handler.sendMessage(message);
                    } else {
                        this.expandable.extraP = "";
                        message.what = 1;
                        this.expandable.handler.sendMessage(message);
                    }
                } else {
                    message.what = 5;
                    this.expandable.handler.sendMessage(message);
                }
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
                this.expandable.handler.sendEmptyMessage(5);
            }
            return;
        }
        this.expandable.handler.sendEmptyMessage(5);
    }
}
