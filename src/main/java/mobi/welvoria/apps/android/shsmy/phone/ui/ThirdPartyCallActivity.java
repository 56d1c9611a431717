/*
 * Entry screen for calls from other apps. It reads the caller's extras and then checks for a saved
 * user session. Without a logged-in username, it forwards all extras to ThirdPartyLoginActivity
 * and finishes. With one, it adds the username to the extras and starts ThirdPartyCallAuthRunnable
 * on a new thread with the authorize URL and OAuth parameters taken from those extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

public class ThirdPartyCallActivity extends BaseActivity {
	/**
	 * Caller's intent extras; never null after onCreate, because an empty Bundle replaces a
	 * missing one.
	 */
	Bundle extras;    
	String packageName;
	String fullClassName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.log("ThirdPartyCallActivity->onCreate()");
		// The session manager is initialised here, before loadUserInfo is called further down.
		UserSessionManager.getInstance().init(getApplicationContext(), null);
		setContentView(R.layout.fragment_third_party_listitem_loading);
		
		extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		
		// Both key spellings are accepted and packageName wins when both are present, e.g.
		// packageName "a" with package_name "b" gives "a".
		if (extras.getString("packageName") != null) {
			packageName = extras.getString("packageName");
		} else {
			packageName = extras.getString("package_name");
		}
		
		if (extras.getString("full_className") != null) {
			fullClassName = extras.getString("full_className");
		} else {
			fullClassName = extras.getString("className");
		}

		// check if there is an user session
		UserInfo user = UserSessionManager.getInstance().loadUserInfo();
		// An empty username counts as no session, the same as a null one.
		if (user.getUsername() == null || user.getUsername().length() <= 0) {
			// if there is no user session, navigate to the 3rd party login screen
			Intent startIntent = new Intent(this, ThirdPartyLoginActivity.class);
			startIntent.putExtras(extras);
			startActivity(startIntent);
			finish();
		} else {
			String username = user.getUsername();
			if (username != null) {
				extras.putString("username", username);
			}
			
			// if there is user session, call oauth authorization api
			Toast.makeText(this, "已有用户登录", Toast.LENGTH_LONG).show();
			
			String authUrl = "";
			if (AppConfig.isTestMode()) {
				authUrl = AppConfig.serverUrl + "/api/cop/authorize";
			} else {
				authUrl = AppConfig.serverUrl + "/api/cop/authorize";
			}
			
			// LinkedHashMap fixes the parameter order; any extra the caller did not supply goes in
			// as a null value.
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("client_id", extras.getString("client_id"));
			params.put("response_type", extras.getString("response_type"));
			params.put("redirect_uri", extras.getString("redirect_uri"));
			params.put("scope", extras.getString("scope"));
			params.put("user_name", username);
			
			ThirdPartyCallAuthRunnable authRunnable = new ThirdPartyCallAuthRunnable(this, authUrl, params);
			Thread authThread = new Thread(authRunnable);
			authThread.start();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppLogger.log("ThirdPartyCallActivity->onDestroy()");
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
}
