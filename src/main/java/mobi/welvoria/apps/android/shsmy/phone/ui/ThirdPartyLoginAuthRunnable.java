/*
 * Same flow as the call variant, but for a login task. It reads the reply from url with params and
 * routes through loginTask.activity. On success with a non-empty access_token, it launches the
 * caller's className with both the repacked "data" JSON and the raw reply as "resultInfo". A false
 * success leads either to AuthorizationActivity or to a toast of msg plus a relaunch of the
 * caller. A null reply or bad JSON shows "认证失败" on the UI thread.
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

class ThirdPartyLoginAuthRunnable implements Runnable {
	/**
	 * All UI work goes through loginTask.activity, so the task must keep that activity reachable
	 * until this runnable finishes.
	 */
	final ThirdPartyLoginTask loginTask;

	final Map params;
	final String url;

	ThirdPartyLoginAuthRunnable(ThirdPartyLoginTask loginTask, String url, Map map) {
		this.loginTask = loginTask;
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
			loginTask.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(
						loginTask.activity,"认证失败", 
								Toast.LENGTH_LONG).show();
				}
			});
		}else{
			Log.i("ThirdPartyLoginActivity", "authorize response received");
			try {
				JSONObject jsonObject = new JSONObject(resultData);
				// has() guards against a missing key. getBoolean accepts a boolean or
				// "true"/"false", and any other value throws a JSONException that the catch
				// handles.
				if( jsonObject.has("success")
						&& !jsonObject.getString("success").equals(null)){
					if(jsonObject.getBoolean("success")){
						JSONObject resultObject = new JSONObject();
						// If success is true but access_token is missing or empty, nothing happens
						// and no message is shown.
						if(jsonObject.has("access_token")
								&& !jsonObject.getString("access_token").equals(null)
								&& !jsonObject.getString("access_token").isEmpty()){
							resultObject.put("access_token", jsonObject.getString("access_token"));
							// user and expires_in must both be present; otherwise getString throws
							// and the failure toast is shown instead.
							resultObject.put("user", jsonObject.getString("user"));
							resultObject.put("expires_in", jsonObject.getString("expires_in"));
							resultObject.put("success", true);
							
							String resultJSON = resultObject.toString();
							
							Intent clientIntent = new Intent();
							clientIntent.setClassName(loginTask.activity.packageName, loginTask.activity.className);
							clientIntent.putExtra("data", resultJSON);
							// Unlike "data", which carries only the selected fields, "resultInfo"
							// passes the whole server reply to the caller.
							clientIntent.putExtra("resultInfo", resultData);
							loginTask.activity.startActivity(clientIntent);
							loginTask.activity.finish();
						}
						
					}else if(!jsonObject.getBoolean("success")){
						if(jsonObject.has("authorize")
								&& jsonObject.getBoolean("authorize")){
							Intent intent = new Intent(loginTask.activity,
									AuthorizationActivity.class);
							intent.putExtra("resultData", resultData);
							// The activity's extras are forwarded next to the raw reply, so
							// AuthorizationActivity gets both.
							intent.putExtras(loginTask.activity.extras);
							loginTask.activity.startActivity(intent);
							loginTask.activity.finish();
							return;
						}else if(jsonObject.has("authorize")
								&& !jsonObject.getBoolean("authorize")){
							// msg is required here; it is made final so the UI-thread Runnable can
							// use it.
							final String message = jsonObject.getString("msg");
							loginTask.activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(
											loginTask.activity, message, 
													Toast.LENGTH_LONG).show();
								}
							});
							PackageManager packageManager = loginTask.activity.getPackageManager();
							// getLaunchIntentForPackage returns null when the package has no
							// launcher entry; the activity then just finishes.
							Intent clientIntent = packageManager.getLaunchIntentForPackage(loginTask.activity.packageName);
							if (clientIntent != null) {
								loginTask.activity.startActivity(clientIntent);
							}
							loginTask.activity.finish();
						}
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				loginTask.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(
							loginTask.activity,"认证失败", 
									Toast.LENGTH_LONG).show();
					}
				});
			}
			
		}				
	}
	
}
