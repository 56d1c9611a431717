/*
 * Loads the affairs list for Sb_matter_list on a worker thread. It posts to the list endpoint for
 * the activity's line code and parses the "rows" array of the JSON reply into allNames and allIds.
 * It then messages the activity's handler: 2 on an empty reply or a parse error, and 1 at the end
 * in every case to refresh the UI.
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

class MatterListRunnable implements Runnable {

    final Sb_matter_list matterListActivity;

    MatterListRunnable(Sb_matter_list matterListActivity){
        this.matterListActivity = matterListActivity;
    }

    /**
     * Replacing the lists instead of clearing them makes each run start from empty, so a reload
     * never appends to old entries.
     */
    private void initLists() {
        matterListActivity.allNames = new ArrayList<String>();
        matterListActivity.allIds = new ArrayList<String>();
    }

    @Override
    public void run() {
        initLists();
        // 请求url
        String url = AppUtils.serverUrl + "rest/ebs/affairsmgmt/affairslist/" + matterListActivity.lineCode;
        Log.i("matter_list_url", "" + url);
        // This is a blocking network call, so run() must execute on a worker thread, not the main
        // thread.
        String strResult = BookingHttpClient.doPost(url);
        Log.i("strResult", "" + strResult);
        // 数据请求成功时
        if (strResult != null && strResult.length() != 0) {
            try {
                // JSON解析
                new JSONObject(strResult).getString("success");

                // 解析事项数组
                JSONArray infoArray = new JSONObject(strResult).getJSONArray("rows");

                // 遍历事项数组
                for (int infoIndex = 0; infoIndex < infoArray.length(); infoIndex++) {
                    // 获取子项目
                    JSONObject subObject = (JSONObject) infoArray.opt(infoIndex);
                    // 获取事项名称和事项类型
                    String affairsName = subObject.getString("affairsname");
                    String affairsType = subObject.getString("affairstype");
                    // 保存信息
                    matterListActivity.allNames.add(affairsName);
                    // Names and types are added in pairs, so index i in allNames always matches
                    // index i in allIds.
                    matterListActivity.allIds.add(affairsType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // 设置Message
                Message msg = new Message();
                msg.what = 2;
                matterListActivity.handler.sendMessage(msg);
            }
        } else {
            Message msg = new Message();
            msg.what = 2;
            matterListActivity.handler.sendMessage(msg);
        }
        // 更新ui
        Message msg = new Message();
        msg.what = 1;
        matterListActivity.handler.sendMessage(msg);
    }

}
