/*
 * Fetches the organ list for the detail activity's lastOrderNo and stores each row's code, name
 * and opening time in three parallel lists on Sb_mycollection_det. On success it sends code 3 to
 * uiHandler, which DetailHandler answers by updating the county spinner. An empty response or a
 * JSON error sends code 4 instead.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Message;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AppUtils;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.BookingHttpClient;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

class OrganListLoader implements Runnable {
    final Sb_mycollection_det detail;

    OrganListLoader(Sb_mycollection_det detail) {
        this.detail = detail;
    }

    /**
     * Fresh lists on every run keep rows from an earlier request from remaining; index i of each
     * list describes the same row.
     */
    private void initOrganLists() {
        detail.regionList = new ArrayList<String>();
        detail.countyList = new ArrayList<String>();
        detail.openTimes = new ArrayList<String>();
    }

    @Override
    public void run() {
        initOrganLists();
        String url = AppUtils.serverUrl + "rest/ebs/organmgmt/organlist"
                + "/" + detail.lastOrderNo;
        AppLogger.log("det_url" + url);
        String strResult = BookingHttpClient.doGet(url);
        AppLogger.log("strResult_det" + strResult);
        if (strResult == null || strResult.length() == 0) {
            Message msg = new Message();
            msg.what = 4;
            detail.uiHandler.sendMessage(msg);
            return;
        }
        try {
            JSONObject jo0 = new JSONObject(strResult);
            // These reads only check that "success" and "total" exist; a missing key throws and
            // ends in code 4.
            jo0.getString("success");
            jo0.getString("total");
            JSONObject jo = new JSONObject(strResult);
            JSONArray jArray = jo.getJSONArray("rows");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject obj = (JSONObject) jArray.opt(i);
                // If a row lacks a key, the loop stops there. For example, with three rows where
                // the second lacks "opentime", each list keeps only the first row and code 4 is
                // sent.
                String organcode = obj.getString("organcode");
                String organname = obj.getString("organname");// 机构名称
                String opentime = obj.getString("opentime");// 开放时间
                detail.regionList.add(organcode);
                detail.countyList.add(organname);
                detail.openTimes.add(opentime);
            }
            Message msg = new Message();
            msg.what = 3;
            detail.uiHandler.sendMessage(msg);

        } catch (JSONException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 4;
            detail.uiHandler.sendMessage(msg);
        }
    }
}
