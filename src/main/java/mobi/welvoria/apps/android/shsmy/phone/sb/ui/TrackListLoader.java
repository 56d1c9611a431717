/*
 * Requests the track list with the fixed path segments 1/1/1, logs the response and walks its
 * rows. Nothing is stored or sent to Sb_mycollection1, and an empty response or a JSON error just
 * ends the run.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AppUtils;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.BookingHttpClient;

class TrackListLoader implements Runnable {
    final Sb_mycollection1 collection1;

    TrackListLoader(Sb_mycollection1 collection1) {
        this.collection1 = collection1;
    }

    @Override
    public void run() {
        String url = AppUtils.serverUrl + "rest/ebs/affairsapply/tracklist"
                + "/" + "1" + "/" + "1" + "/" + "1";
        Log.i("url", url + "");
        String strResult = BookingHttpClient.doGet(url);
        Log.i("strResult_ListAdapterOfAppoint", "" + strResult);
        if (strResult == null || strResult.length() == 0) {
            return;
        }
        try {
            // These reads throw JSONException when "success", "total" or "rows" is missing; the
            // exception is printed and the run ends.
            JSONObject jo0 = new JSONObject(strResult);
            jo0.getString("success");
            jo0.getString("total");
            JSONObject jo = new JSONObject(strResult);
            JSONArray jArray = jo.getJSONArray("rows");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject obj = (JSONObject) jArray.opt(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
