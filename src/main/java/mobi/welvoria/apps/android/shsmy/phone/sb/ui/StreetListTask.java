/*
 * Loads the matters for the screen's organ code and current category from the server into its
 * parallel name and type lists, then tells the handler to redraw. It blocks on the network call,
 * so it runs off the main thread.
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

// 查询事物列表
class StreetListTask implements Runnable {
	final Sb_street_matter_list owner;
	
	StreetListTask(final Sb_street_matter_list owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// New lists replace the old ones before the request, so a failed load leaves them empty
		// rather than stale; filteredNames is also reset here but not filled.
		resetLists();
		// The URL ends with organCode and currentType as path segments, so both must be set before
		// run starts.
		String url = AppUtils.serverUrl
				+ "rest/ebs/affairsmgmt/affairslist/" + owner.organCode
				+ "/" + owner.currentType;
		Log.i("street_matter_list_url", "" + url);
		
		String strResult = HttpUtil.get(url);
		Log.i("strResult", "" + strResult);
		if (strResult != null && strResult.length() != 0) {
			try {
				JSONObject jsonObject = new JSONObject(strResult);
				String success = jsonObject.getString("success");
				JSONObject jsonObjresult = new JSONObject(strResult);
				JSONArray jsonArray = jsonObjresult.getJSONArray("rows");
				for (int i = 0; i < jsonArray.length(); i++) {
					// A row missing either field throws mid-loop, which keeps the rows parsed
					// before it.
					JSONObject result = (JSONObject) jsonArray
							.opt(i);
					String temp_name = result.getString("affairsname");
					String temp_type = result.getString("affairstype");
	
					owner.matterNames.add(temp_name);
					owner.matterTypes.add(temp_type);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message message = new Message();
				message.what = 2;
				owner.handler.sendMessage(message);
			}
		} else {
			Message message = new Message();
			message.what = 2;
			owner.handler.sendMessage(message);
		}
		// what=1 is sent after every path, so on failure the handler gets what=2 and then what=1,
		// and redraws with whatever rows were parsed.
		Message message = new Message();
		message.what = 1;
		owner.handler.sendMessage(message);
	}
	
	private void resetLists() {
		owner.matterNames = new ArrayList<String>();
		owner.matterTypes = new ArrayList<String>();
		owner.filteredNames = new ArrayList<String>();
	}
}
