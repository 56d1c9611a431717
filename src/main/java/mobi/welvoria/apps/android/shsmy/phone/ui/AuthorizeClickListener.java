/*
 * Handles the buttons on the authorization screen. Confirm builds a parameter map from the
 * activity's extras and posts it to the token endpoint on a new thread through
 * TokenRequestRunnable, which reports back through this listener's activity. Both cancel buttons
 * relaunch the package named by the activity and close this screen. The three permission buttons
 * each flip their own toggle.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;

class AuthorizeClickListener implements View.OnClickListener {
	final AuthorizationActivity activity;

	AuthorizeClickListener(AuthorizationActivity authorizationactivity) {
		activity = authorizationactivity;
	}

	public void onClick(View view) {
		if (view.getId() == R.id.btn_ok) {
			String s = AppConfig.serverUrl + "/api/cop/token";
			if (AppConfig.isTestMode())
				s = AppConfig.serverUrl + "/api/cop/token";
			// LinkedHashMap keeps the parameters in insertion order; the user_name value comes
			// from the extra stored under "username".
			Map map = new LinkedHashMap();
			map.put("client_id", activity.extras.getString("client_id"));
			map.put("redirect_uri", activity.extras.getString("redirect_uri"));
			map.put("grant_type", activity.extras.getString("grant_type"));
			map.put("client_secret",
					activity.extras.getString("client_secret"));
			map.put("user_name", activity.extras.getString("username"));
			(new Thread(new TokenRequestRunnable(this, s, map))).start();
		} else if (view.getId() == R.id.btn_cancel) {
			Log.i("AuthorizationActivity", "\u70B9\u51FB\u4E86...");
			Intent intent = activity.getPackageManager()
					.getLaunchIntentForPackage(activity.packageName);
			activity.startActivity(intent);
			activity.finish();
		} else if (view.getId() == R.id.btn_cancel_buttom) {
			// This path differs from the other cancel button only in the toast; both return to the
			// package's launch activity and finish this screen.
			Toast.makeText(activity, "\u53D6\u6D88\u6388\u6743", Toast.LENGTH_LONG).show();
			Intent intent1 = activity.getPackageManager()
					.getLaunchIntentForPackage(activity.packageName);
			activity.startActivity(intent1);
			activity.finish();
		} else if (view.getId() == R.id.ib_permission_first)
			activity.toggleButton(activity.toggleButton1);
		else if (view.getId() == R.id.ib_permission_second)
			activity.toggleButton(activity.toggleButton2);
		else if (view.getId() == R.id.ib_permission_third)
			activity.toggleButton(activity.toggleButton3);
	}
}
