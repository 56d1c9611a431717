/*
 * Background step that fetches the flow text for the Sb_expandable screen's affairsType. On a
 * response whose success is "true" it keeps the server message in extraR and posts 3 to the
 * screen's handler; otherwise it posts 5.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AppUtils;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.BookingHttpClient;

class FlowLoader implements Runnable {
    final Sb_expandable expandable;

    FlowLoader(Sb_expandable sb_expandable) {
        this.expandable = sb_expandable;
    }

    @Override
    public void run() {
        String string = AppUtils.serverUrl + "rest/ebs/affairsmgmt/flow/" + this.expandable.affairsType;
        Log.i("url", "" + string);
        String string2 = BookingHttpClient.doGet(string);
        Log.i("strResult_expandable", "" + string2);
        // A null or empty response, or a JSON error, posts 5.
        if (string2 != null && string2.length() != 0) {
            try {
                JSONObject jSONObject = new JSONObject(string2);
                // getString throws when a key is missing, so a response without success or message
                // lands in the catch and posts 5.
                String string3 = jSONObject.getString("success");
                // extraR is written before success is tested, so after a readable but unsuccessful
                // response it still holds that response's message.
                this.expandable.extraR = jSONObject.getString("message");
                Message message = new Message();
                Log.i("message_process", this.expandable.extraR);
                // A success other than "true" posts 5.
                if (string3.equals("true")) {
                    // Both branches post 3; the null case first puts in an empty string so later
                    // readers of extraR get text rather than null.
                    if (this.expandable.extraR != null) {
                        message.what = 3;
                        this.expandable.handler.sendMessage(message);
                    } else {
                        this.expandable.extraR = "";
                        message.what = 3;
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
