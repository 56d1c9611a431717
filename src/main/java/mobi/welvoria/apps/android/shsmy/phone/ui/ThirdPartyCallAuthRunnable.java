/*
 * Fetches the authorization reply from url with params and routes the calling app from the JSON
 * result. It is meant to run off the UI thread, since every toast goes through runOnUiThread. When
 * success is true and there is a non-empty access_token, access_token, user and expires_in are
 * repacked as "data" and the caller's class is launched. When success is false and authorize is
 * true, AuthorizationActivity opens with the raw reply. When authorize is false, msg is shown and
 * the caller's launcher activity is started. A null reply or malformed JSON shows "登录失败".
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

class ThirdPartyCallAuthRunnable implements Runnable {
	final ThirdPartyCallActivity activity;

	final Map params;
	final String url;

	ThirdPartyCallAuthRunnable(ThirdPartyCallActivity activity, String url, Map map) {
		this.activity = activity;
		this.url = url;
		this.params = map;
	}

	@Override
	public void run() {
		String resultData;
		resultData = ApiHttpUtil.getString(url,
				params, null);

		if(resultData == null){
			// Toasts must be shown from the UI thread
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(
							activity,"登录失败", 
									Toast.LENGTH_LONG).show();
				}
			});
		}else{
			Log.i("ThirdPartyCallActivity", "authorize response received");
			try {
				JSONObject jsonObject = new JSONObject(resultData);
				// has() guards against a missing key. getBoolean accepts true, false or their
				// string forms, and any other value throws a JSONException that the catch below
				// turns into the failure toast.
				if( jsonObject.has("success")
						&& !jsonObject.getString("success").equals(null)){
					if(jsonObject.getBoolean("success")){
						JSONObject resultObject = new JSONObject();
						// A successful reply with an empty or missing access_token falls through,
						// so there is no navigation, no toast, and the activity stays open.
						if(jsonObject.has("access_token")
								&& !jsonObject.getString("access_token").equals(null)
								&& !jsonObject.getString("access_token").isEmpty()){
							resultObject.put("access_token", jsonObject.getString("access_token"));
							// user and expires_in are required: getString throws if either is
							// absent, which sends control to the catch.
							resultObject.put("user", jsonObject.getString("user"));
							resultObject.put("expires_in", jsonObject.getString("expires_in"));
							resultObject.put("success", true);
							
							String resultJSON = resultObject.toString();
							
							Intent clientIntent = new Intent();
							// The explicit component comes from the activity's packageName and
							// fullClassName. If no such activity exists, startActivity throws
							// ActivityNotFoundException.
							clientIntent.setClassName(activity.packageName, activity.fullClassName);
							clientIntent.putExtra("data", resultJSON);
							activity.startActivity(clientIntent);
							activity.finish();
						}
						
					}else if(!jsonObject.getBoolean("success")){
						if(jsonObject.has("authorize")
								&& jsonObject.getBoolean("authorize")){
							Intent intent = new Intent(activity,
									AuthorizationActivity.class);
							intent.putExtra("resultData", resultData);
							// Copies the activity's extras next to the raw reply, so
							// AuthorizationActivity receives both.
							intent.putExtras(activity.extras);
							activity.startActivity(intent);
							activity.finish();
							return;
						}else if(jsonObject.has("authorize")
								&& !jsonObject.getBoolean("authorize")){
							// msg is required here and is captured as final so the UI-thread
							// Runnable can read it.
							final String message = jsonObject.getString("msg");
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(
											activity, message, 
													Toast.LENGTH_LONG).show();
								}
							});
							PackageManager packageManager = activity.getPackageManager();
							// getLaunchIntentForPackage returns null when the package has no
							// launcher entry; in that case the activity only finishes.
							Intent clientIntent = packageManager.getLaunchIntentForPackage(activity.packageName);
							if (clientIntent != null) {
								activity.startActivity(clientIntent);
							}
							activity.finish();
						}
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(
								activity,"登录失败", 
										Toast.LENGTH_LONG).show();
					}
				});
			}
			
		}				
	}
	
}
