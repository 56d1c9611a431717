/*
 * Fetches the user's orders for the selected status from the server on a background run and fills
 * the screen's parallel string lists, one entry per order. It first replaces all fourteen lists
 * with fresh empty ones. It then parses the JSON "rows" array and appends one value from each row
 * to each list, so index i in every list describes the same row. It ends by sending message 1 to
 * the screen's handler, which redraws the list and closes the loading dialog.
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

class Appoint1ListLoader implements Runnable {

    final Sb_appointment1 appointment1;

    Appoint1ListLoader(Sb_appointment1 appointment1) {
        this.appointment1 = appointment1;
    }

    /**
     * Assigns new empty lists instead of clearing the existing ones. It runs before loading and
     * again on a parse error, so the screen shows either the full result or nothing.
     */
    private void initLists() {
        appointment1.orderIds = new ArrayList<String>();
        appointment1.orderDates = new ArrayList<String>();
        appointment1.orderTimes = new ArrayList<String>();
        appointment1.orderNames = new ArrayList<String>();
        appointment1.orderHospitals = new ArrayList<String>();
        appointment1.orderDoctors = new ArrayList<String>();
        appointment1.orderDepartments = new ArrayList<String>();
        appointment1.orderNumbers = new ArrayList<String>();
        appointment1.orderStatuses = new ArrayList<String>();
        appointment1.orderTypes = new ArrayList<String>();
        appointment1.orderCodes = new ArrayList<String>();
        appointment1.orderPhones = new ArrayList<String>();
        appointment1.orderAddresses = new ArrayList<String>();
        appointment1.orderFees = new ArrayList<String>();
    }

    @Override
    public void run() {

        initLists(); // 初始化数组

        // 获取服务器url
        String url = AppUtils.serverUrl + "rest/ebs/affairsorder/list/"
                + AppUtils.getLoginName() + "/" + appointment1.statusNames[appointment1.columnCount];
        // The URL above ends with the login name and the status name at index columnCount of
        // statusNames, so columnCount must be a valid index into that array before any request is
        // made.
        Log.i("url", "" + url);
        // 从服务器获取数据
        String strResult = BookingHttpClient.get(url);

        Log.i("strResult", "" + strResult);

        // A null or empty response skips parsing and leaves every list empty, yet message 1 is
        // still sent below, so the dialog is dismissed.
        if (strResult != null && strResult.length() != 0) {

            try {
                JSONObject json = new JSONObject(strResult);
                // These reads are discarded. They only make a response that lacks "success" or
                // "total" throw JSONException, which lands in the catch and empties the lists.
                json.getString("success");
                json.getString("total");

                // 得到rows类型的数据
                JSONArray rows = new JSONObject(strResult).getJSONArray("rows");
                // 得到每条信息的JSONObject，并用getString()方法得到value
                for (int i = 0; i < rows.length(); i++) {
                    // A missing key in any row makes getString throw JSONException, which abandons
                    // the whole load, not just this row.
                    JSONObject item = (JSONObject) rows.opt(i);
                    String affairsname = item.getString("affairsname");
                    String orderId = item.getString("orderid");
                    String userTelephone = item.getString("usertelephone");
                    String organname = item.getString("organname");
                    String organTelephone = item.getString("organtelephone");
                    String organaddress = item.getString("address");


                    // The value under "ordertime" goes into orderDate and the value under
                    // "orderdate" into orderTime. These are stored below in orderDepartments and
                    // orderNumbers respectively.
                    String orderDate = item.getString("ordertime");
                    String orderTime = item.getString("orderdate");

                    // 无坐标时记为"NO"
                    String longitude = "NO";
                    // A coordinate that is present but empty is treated like a missing one. For
                    // example, longitude "" gives "NO", while "121.4" is kept as is.
                    if (item.has("longitude") && !item.get("longitude").equals("")) {
                        longitude = item.getString("longitude");
                    }

                    String latitude = "NO";
                    if (item.has("latitude") && !item.get("latitude").equals("")) {
                        latitude = item.getString("latitude");
                    }

                    String orderCode = item.getString("orderstatusname");

                    String orderPhone = item.getString("updatereason");
                    String orderAddress = item.getString("affairstype");
                    String orderFee = item.getString("servicetype");

                    // Each list takes exactly one value per row. The values come from the keys
                    // read above and not from the list names, e.g. orderIds receives affairsname
                    // and orderDates receives orderid.
                    appointment1.orderIds.add(affairsname);

                    appointment1.orderDates.add(orderId);

                    appointment1.orderTimes.add(userTelephone);
                    appointment1.orderNames.add(organname);
                    appointment1.orderHospitals.add(organTelephone);
                    appointment1.orderDoctors.add(organaddress);

                    appointment1.orderNumbers.add(orderTime);
                    appointment1.orderDepartments.add(orderDate);
                    // orderStatuses and orderTypes hold the longitude and latitude strings,
                    // including the "NO" placeholder.
                    appointment1.orderStatuses.add(longitude);
                    appointment1.orderTypes.add(latitude);
                    appointment1.orderCodes.add(orderCode);

                    appointment1.orderPhones.add(orderPhone);
                    appointment1.orderAddresses.add(orderAddress);
                    appointment1.orderFees.add(orderFee);

                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Rows appended before the failing row are discarded here, so the screen shows
                // either every row or none.
                initLists(); // 数据异常时清空数组
            }

        }
        // Reached after success, after an empty response and after a JSON error, so the loading
        // dialog is dismissed in each of those cases.
        Message msg = new Message();
        msg.what = 1;
        appointment1.handler.sendMessage(msg); //告知Handler(Appoint1Handler)更新UI线程

    }

}
