/*
 * Fetches the offices for the chosen affairs type, position and tab code from the server on a
 * background run, and fills the screen's parallel string lists with one entry per office. It first
 * replaces the lists with empty ones, then builds the URL from affairsType, longitude, latitude
 * and requestCode. The handler receives message 1 when rows were loaded, 3 when the response is
 * empty or the total is "0" or "", and 2 when the JSON cannot be read.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AppUtils;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.BookingHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OfficeListLoader implements Runnable {

    final Sb_workingoffice workingOffice;

    OfficeListLoader(Sb_workingoffice workingOffice) {
        this.workingOffice = workingOffice;
    }

    /**
     * Runs first on every load, so a load that ends in message 3 leaves empty lists instead of the
     * previous tab's offices.
     */
    private void initLists() {
        workingOffice.organCodes = new ArrayList<String>(); // 机构code
        workingOffice.organNames = new ArrayList<String>(); // 机构name
        workingOffice.extraInfos = new ArrayList<String>();
        workingOffice.openTimes = new ArrayList<String>();
        workingOffice.orderTags = new ArrayList<String>();
        workingOffice.distances = new ArrayList<String>();
        workingOffice.telephones = new ArrayList<String>();
        workingOffice.addresses = new ArrayList<String>();
        workingOffice.longitudes = new ArrayList<String>();
        workingOffice.latitudes = new ArrayList<String>();
        workingOffice.isAcceptedList = new ArrayList<String>();
        workingOffice.organRegions = new ArrayList<String>();

    }

    @Override
    public void run() {

        initLists(); // 初始化数组

        // 获取服务器url
        String url = AppUtils.serverUrl + "rest/ebs/affairsmgmt/organ/"
                + workingOffice.affairsType + "/"
                + String.valueOf(workingOffice.longitude) + "/"
                + String.valueOf(workingOffice.latitude) + "/"
                + workingOffice.requestCode;
        // The URL has the form .../organ/type/longitude/latitude/code, e.g.
        // .../organ/A/121.47/31.23/2000 for type A at that position on tab 2000.
        Log.i("url_office", "" + url);
        // 从服务器获取数据
        String strResult = BookingHttpClient.get(url);
        Log.i("strResult_office", "" + strResult);

        try {

            // An empty response is reported as "no match" (3), not as a network failure.
            if (strResult == null || strResult.length() == 0) { // 如果服务器响应为空
                Message msg = new Message(); // 发送给Handler（OfficeHandler）
                msg.what = 3;
                workingOffice.handler.sendMessage(msg);// 通知UI界面
            } else {

                JSONObject jb = new JSONObject(strResult);
                // The value is discarded. The call only makes a response without "success" fail
                // with message 2.
                jb.getString("success");
                String amount = jb.getString("total");
                // A total of "0" or "" sends 3 with empty lists. Any other total, even a
                // non-numeric one, goes on to parse rows.
                if (amount.equals("0") || amount.equals("")) {
                    // 0 条记录
                    Message msg = new Message(); // 发送给Handler（OfficeHandler）
                    msg.what = 3;
                    workingOffice.handler.sendMessage(msg);
                } else {

                    // 用JSONObject将strResult转化成JSONArray
                    JSONObject json = new JSONObject(strResult);
                    // 得到rows类型的数据
                    JSONArray rows = json.getJSONArray("rows");

                    // 得到每条信息的JSONObject，并用getString()方法得到value
                    for (int i = 0; i < rows.length(); i++) {
                        // A row missing any key throws JSONException partway through the loop,
                        // which sends message 2. Rows added before it stay in the lists.
                        JSONObject item = (JSONObject) rows.opt(i);

                        String organcode = item.getString("organcode");// 机构code
                        String organname = item.getString("organname");
                        String opentime = item.getString("opentime");
                        String ordertag = item
                                .getString("ordertag");
                        String distance = item.getString("distance");
                        String telephone = item.getString("telephone");
                        String address = item.getString("address");
                        String longitude = item.getString("longitude"); // 经度
                        String latitude = item.getString("latitude"); // 纬度
                        String organregion = item.getString("organregion");// 区码
                        String isaccepted = item.getString("isaccepted");// 是否接受用户申请

                        // Each list gets one value per row in the same order, so index i across
                        // all lists describes the i-th office. isAcceptedList keeps the raw
                        // isaccepted string.
                        workingOffice.organCodes.add(organcode);
                        workingOffice.organNames.add(organname);
                        workingOffice.openTimes.add(opentime);
                        workingOffice.orderTags.add(ordertag);
                        workingOffice.distances.add(distance);
                        workingOffice.telephones.add(telephone);
                        workingOffice.addresses.add(address);
                        workingOffice.longitudes.add(longitude);
                        workingOffice.latitudes.add(latitude);
                        workingOffice.organRegions.add(organregion);
                        workingOffice.isAcceptedList.add(isaccepted);

                    }
                    // Sent only after every row has been added.
                    Message msg = new Message(); // 发送给Handler（OfficeHandler）
                    msg.what = 1;
                    workingOffice.handler.sendMessage(msg);
                }

            }
        } catch (JSONException e) { // try中读数据JSONException
            // This is reported through OfficeHandler's timeout toast, although the cause here is
            // unreadable JSON.
            e.printStackTrace();
            Message msg = new Message(); // 发送给Handler（OfficeHandler）
            msg.what = 2;
            workingOffice.handler.sendMessage(msg);
        }
    }
}
