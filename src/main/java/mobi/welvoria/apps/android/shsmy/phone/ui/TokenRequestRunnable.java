/*
 * Posts the authorization parameters to the token URL on a background thread and acts on the JSON
 * reply. A null reply shows a failure toast. A success with an access_token sends the token, user
 * and expiry as JSON in a "data" extra to the activity's named class in the calling package. A
 * failure shows the server message and relaunches that package. Toasts are posted with
 * runOnUiThread, while activities are started and finished directly from this thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.widget.Toast;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

class TokenRequestRunnable implements Runnable {
	final AuthorizeClickListener owner;

	final String url;

	final Map params;

	TokenRequestRunnable(AuthorizeClickListener authorizeclicklistener,
			String s, Map map) {
		owner = authorizeclicklistener;
		url = s;
		params = map;
	}

	public void run() {
		String s = ApiHttpUtil.getString(url, params, null);
		if (s == null)
			owner.activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(owner.activity, "\u6388\u6743\u5931\u8D25", Toast.LENGTH_LONG).show();
				}
			});
		else
			try {
				JSONObject jsonobject = new JSONObject(s);
				if (jsonobject.has("success")) {
					// optString gives an empty string for a missing key, so these reads never
					// throw.
					String s1 = jsonobject.optString("access_token");
					String s2 = jsonobject.optString("user");
					String s3 = jsonobject.optString("expires_in");
					// A reply with no success key does nothing. getBoolean throws when success is
					// not a boolean or a "true"/"false" string, and that ends in the catch.
					if (jsonobject.getBoolean("success") && jsonobject.has("access_token")) {
						JSONObject jsonobject1 = new JSONObject();
						jsonobject1.put("access_token", s1);
						jsonobject1.put("user", s2);
						jsonobject1.put("expires_in", s3);
						jsonobject1.put("success", true);
						String s4 = jsonobject1.toString();
						Intent intent = new Intent();
						intent.setClassName(owner.activity.packageName,
								owner.activity.className);
						intent.putExtra("data", s4);
						owner.activity.startActivity(intent);
						owner.activity.finish();
					} else if (!jsonobject.getBoolean("success")) {
						// msg is read with getString, so a failure reply with no msg throws before
						// any toast or relaunch happens.
						final String msg = jsonobject.getString("msg");
						owner.activity.runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(owner.activity, msg, Toast.LENGTH_LONG).show();
							}
						});
						Intent intent1 = owner.activity
								.getPackageManager()
								.getLaunchIntentForPackage(
										owner.activity.packageName);
						if (intent1 != null)
							owner.activity.startActivity(intent1);
						owner.activity.finish();
					}
				}
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
	}
}
