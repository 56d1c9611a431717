/*
 * Handles clicks for an AccountListActivity by branching on the clicked view's id. One action
 * starts authorization on a background thread, using parameters copied from the activity's intent
 * extras. Another forwards those extras to ThirdPartyLoginActivity, and a third launches a fixed
 * launcher component of another app; both of these then finish the activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.R;

class AccountListClickListener implements View.OnClickListener {
	final AccountListActivity activity;

	AccountListClickListener(AccountListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.first_action) {
			// LinkedHashMap keeps insertion order, so AuthorizeRunnable receives the parameters in
			// the order written here; note that the extra key username is sent under the name
			// user_name.
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("client_id", this.activity.intentExtras.getString("client_id"));
			params.put("response_type", this.activity.intentExtras.getString("response_type"));
			params.put("redirect_uri", this.activity.intentExtras.getString("redirect_uri"));
			params.put("scope", this.activity.intentExtras.getString("scope"));
			params.put("user_name", this.activity.intentExtras.getString("username"));
			
			AuthorizeRunnable authRunnable = new AuthorizeRunnable(this, params);
			// Authorization runs off the UI thread, so onClick returns at once.
			Thread authThread = new Thread(authRunnable);
			authThread.start();
		} else if (v.getId() == R.id.second_action) {
			Intent startIntent = new Intent(this.activity, ThirdPartyLoginActivity.class);
			startIntent.putExtras(this.activity.intentExtras);
			this.activity.startActivity(startIntent);
			this.activity.finish();
		} else if (v.getId() == R.id.action_button) {
			Intent mainIntent = new Intent(Intent.ACTION_MAIN);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		    ComponentName componetName=new ComponentName("com.wonders.demoapp", "com.wonders.demoapp.MainActivity");
		    mainIntent.setComponent(componetName);
		    mainIntent.setAction("android.intent.action.MAIN");
			this.activity.startActivity(mainIntent);
			this.activity.finish();
		}
	}
}
