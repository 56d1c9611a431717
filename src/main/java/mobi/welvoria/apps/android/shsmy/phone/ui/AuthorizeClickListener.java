package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

class AuthorizeClickListener implements View.OnClickListener {
	final AuthorizationActivity activity;

	AuthorizeClickListener(AuthorizationActivity authorizationactivity) {
		activity = authorizationactivity;
	}

	public void onClick(View view) {
		if (view.getId() == 2131755258) {
			String s = AppConfig.serverUrl + "/api/cop/token";
			if (AppConfig.isTestMode())
				s = AppConfig.serverUrl + "/api/cop/token";
			Map map = new LinkedHashMap();
			map.put("client_id", activity.extras.getString("client_id"));
			map.put("redirect_uri", activity.extras.getString("redirect_uri"));
			map.put("grant_type", activity.extras.getString("grant_type"));
			map.put("client_secret",
					activity.extras.getString("client_secret"));
			map.put("user_name", activity.extras.getString("username"));
			(new Thread(new TokenRequestRunnable(this, s, map))).start();
		} else if (view.getId() == 2131755250) {
			Log.i("AuthorizationActivity", "\u70B9\u51FB\u4E86...");
			Intent intent = activity.getPackageManager()
					.getLaunchIntentForPackage(activity.packageName);
			activity.startActivity(intent);
			activity.finish();
		} else if (view.getId() == 2131755257) {
			Toast.makeText(activity, "\u53D6\u6D88\u6388\u6743", 1).show();
			Intent intent1 = activity.getPackageManager()
					.getLaunchIntentForPackage(activity.packageName);
			activity.startActivity(intent1);
			activity.finish();
		} else if (view.getId() == 2131755254)
			activity.toggleButton(activity.toggleButton1);
		else if (view.getId() == 2131755255)
			activity.toggleButton(activity.toggleButton2);
		else if (view.getId() == 2131755256)
			activity.toggleButton(activity.toggleButton3);
	}
}
