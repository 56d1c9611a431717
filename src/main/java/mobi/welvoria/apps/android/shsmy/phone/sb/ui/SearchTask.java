/*
 * Runs a keyword search against the server and fills three index-aligned lists on the search
 * screen. It reports the outcome to the handler: what=1 after parsing, 2 on a JSON error and 3 on
 * an empty or null reply. It blocks on the network call, so it belongs off the main thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AppUtils;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 查询
class SearchTask implements Runnable {
	final Sb_search owner;

	SearchTask(final Sb_search owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Fresh lists are created before the request, so results of an earlier search never mix
		// in; resultCodes is reset here but not filled.
		resetLists();
		String url = AppUtils.serverUrl + "rest/ebs/affairsmgmt/query/"
		+ "?keyword=" + owner.keyword;
		Log.i("url_search", "" + url);
		
		String strResult = HttpUtil.get(url);
		Log.i("strResult_search", "" + strResult);
		
		if (strResult == null || strResult.length() == 0) {
			Message uiMsg = new Message();
			uiMsg.what = 3;
			owner.handler.sendMessage(uiMsg);
			return;
		}
	
		try {
			JSONObject jsonObject = new JSONObject(strResult);
			// success and total are only checked for presence: a missing key throws and leads to
			// what=2.
			String success = jsonObject.getString("success");
			String total = jsonObject.getString("total");
			JSONObject jsonObjresult = new JSONObject(strResult);
			JSONArray jsonArray = jsonObjresult.getJSONArray("rows");
			for (int i = 0; i < jsonArray.length(); i++) {
				// A row that lacks one of the three fields throws mid-loop, which leaves the
				// earlier rows in the lists while the handler gets what=2.
				JSONObject result = (JSONObject) jsonArray.opt(i);
	
				String temp_Type = result.getString("affairstype");
				String temp_Name = result.getString("affairsname");
				String temp_Line = result.getString("affairsline");
	
				owner.resultNames.add(temp_Type);
				owner.resultIds.add(temp_Name);
				owner.resultTypes.add(temp_Line);
			}
			Message uiMsg = new Message();
			uiMsg.what = 1;
			owner.handler.sendMessage(uiMsg);
	
		} catch (JSONException e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = 2;
			owner.handler.sendMessage(message);
		}
	}
	
	private void resetLists() {
		owner.resultNames = new ArrayList<String>();
		owner.resultIds = new ArrayList<String>();
		owner.resultTypes = new ArrayList<String>();
		owner.resultCodes = new ArrayList<String>();
	}
}
