/*
 * Posts the parameters to the authorize endpoint on a background thread and routes the user by the
 * JSON reply. On success with a non-empty access token, it repackages the token, user and expiry
 * and starts a fixed loading activity in another package. When authorization is still needed, it
 * forwards the raw reply and the original extras to AuthorizationActivity. When authorization is
 * refused, it shows the server message and opens another package's main activity. Each of these
 * three routes finishes the account list activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

class AuthorizeRunnable implements Runnable {
	/**
	 * Its activity field is the account list screen that every route navigates from and finishes.
	 */
	final AccountListClickListener activity;
	final Map params;

	AuthorizeRunnable(AccountListClickListener accountlistclicklistener,
			Map map) {
		activity = accountlistclicklistener;
		params = map;
	}

	public void run() {
		String s = AppConfig.serverUrl + "/api/cop/authorize";
		String s1 = ApiHttpUtil.getString(s, params, null);
		Intent intent;
		JSONObject jsonobject;
		// A null body counts as a login failure and only shows a toast, leaving the user on the
		// list.
		if (s1 == null)
			showToast("\u767B\u5F55\u5931\u8D25");
		else {
			Log.i("AccountListActivity", s1);
			try {
				jsonobject = new JSONObject(s1);
				// A reply with no success key is dropped silently.
				if (!jsonobject.has("success")
						|| jsonobject.getString("success").equals(null))
					return;
				if (jsonobject.getBoolean("success")) {
					// A missing or empty token also ends the run silently, so the loading activity
					// never receives an empty token.
					if (!jsonobject.has("access_token")
							|| jsonobject.getString("access_token").equals(null)
							|| jsonobject.getString("access_token").equals(""))
						return;
					intent = new Intent("android.intent.action.LoadingActivity");
					intent.addCategory("android.intent.category.LoadingActivity");
					// Only access_token, user and expires_in are copied, plus success set to true.
					// getString throws JSONException if user or expires_in is absent, which ends
					// in the catch below without navigating.
					JSONObject jsonobject1 = new JSONObject();
					jsonobject1.put("access_token",
							jsonobject.getString("access_token"));
					jsonobject1.put("user", jsonobject.getString("user"));
					jsonobject1.put("expires_in",
							jsonobject.getString("expires_in"));
					jsonobject1.put("success", true);
					intent.putExtra("data", jsonobject1.toString());
					intent.setComponent(new ComponentName(
							"com.wonders.demoapp",
							"com.wonders.demoapp.LoadingActivity"));
					intent.setAction("android.intent.action.LoadingActivity");
					activity.activity.startActivity(intent);
					activity.activity.finish();
				} else if (!jsonobject.getBoolean("success"))
					if (jsonobject.has("authorize")
							&& jsonobject.getBoolean("authorize")) {
						intent = new Intent(activity.activity,
								AuthorizationActivity.class);
						intent.putExtra("resultData", s1);
						// The original launch extras travel with the raw reply, which is stored
						// under resultData.
						intent.putExtras(activity.activity.intentExtras);
						activity.activity.startActivity(intent);
						activity.activity.finish();
					} else if (jsonobject.has("authorize")
							&& !jsonobject.getBoolean("authorize")) {
						showToast(jsonobject.getString("msg"));
						Intent intent1 = new Intent("android.intent.action.MAIN");
						intent1.addCategory("android.intent.category.LAUNCHER");
						intent1.setComponent(new ComponentName(
								"com.wonders.demoapp",
								"com.wonders.demoapp.MainActivity"));
						intent1.setAction("android.intent.action.MAIN");
						activity.activity.startActivity(intent1);
						activity.activity.finish();
					}
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
		}
	}

	/**
	 * Toasts must be shown on the UI thread, so the message is posted through runOnUiThread.
	 */
	private void showToast(final String msg) {
		activity.activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity.activity, msg, Toast.LENGTH_LONG).show();
			}
		});
	}
}
