/*
 * Background step that fetches the archive list for the Sb_expandable screen's affairsType and
 * hands it to the screen's handler. It rebuilds affairsList with one numbered name per returned
 * row and posts message 2. It posts 5 when the response is null, empty or not the expected JSON.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AppUtils;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.BookingHttpClient;

class ArchiveLoader implements Runnable {
    final Sb_expandable expandable;

    ArchiveLoader(Sb_expandable sb_expandable) {
        this.expandable = sb_expandable;
    }

    @Override
    public void run() {
        // A new list replaces the old one first, so a failed request leaves affairsList empty
        // rather than holding an earlier load.
        this.expandable.affairsList = new ArrayList();
        String string = AppUtils.serverUrl + "rest/ebs/affairsmgmt/reqarchive/" + this.expandable.affairsType;
        Log.i("url", "" + string);
        String string3 = BookingHttpClient.doGet(string);
        Log.i("strResult_expandable", "" + string3);
        if (string3 != null && string3.length() != 0) {
            try {
                // The success value is read only so that a missing key throws and posts 5; its
                // content is never checked.
                new JSONObject(string3).getString("success");
                JSONArray jSONArray = new JSONObject(string3).getJSONArray("rows");
                if (jSONArray.length() > 0) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = (JSONObject)jSONArray.opt(i);
                        String string4 = jSONObject.getString("archivesname");
                        // the remaining fields are read only to require their presence
                        jSONObject.getString("archivestype");
                        jSONObject.getString("archivesnum");
                        jSONObject.getString("archivespagenum");
                        jSONObject.getString("needflag");
                        // Numbering comes from the row index plus one, so row 0 named A becomes
                        // "1.A".
                        this.expandable.affairsList.add(i + 1 + "." + string4);
                        Message message = new Message();
                        message.what = 2;
                        // Message 2 is posted once per row, right after that row is added, rather
                        // than once after the loop.
                        this.expandable.handler.sendMessage(message);
                    }
                } else {
                    // With zero rows the fresh list is already empty, and message 2 is still
                    // posted once so the handler moves on to loadFlows.
                    this.expandable.affairsList.clear();
                    Message message = new Message();
                    message.what = 2;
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
