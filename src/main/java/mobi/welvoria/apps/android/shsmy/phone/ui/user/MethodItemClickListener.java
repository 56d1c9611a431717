/*
 * Item click listener for the auth-method list. It reads the tapped method's id from
 * activity.authMethods at the same position and routes on it. Ids 1 to 4 store an intent in
 * activity.intent, add the real name, ID card and username, and start it for a result with one
 * request code per screen. Any other id calls buildAuthRequest and starts nothing here.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvalin.eshimin.face.meta.UserAuthListMeta;

/**
 * Opens the screen of the chosen method: 1 running number (100), 2 and 4 activation code (200),
 * 3 ID photo (300), 5 Alipay authorisation.
 */
class MethodItemClickListener implements AdapterView.OnItemClickListener {
	final UserAuthMethodActivity activity;

	MethodItemClickListener(UserAuthMethodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Position i indexes authMethods directly, so the adapter must show the list in the same
		// order.
		int id = activity.authMethods.get(i).getId();
		int requestCode;
		if (id == 1) {
			activity.intent = new Intent(activity, UserAuthByRunningNoActivity.class);
			requestCode = 100;
		} else if (id == 2 || id == 4) {
			activity.intent = new Intent(activity, UserAuthByCollectiveActivity.class);
			requestCode = 200;
		} else if (id == 3) {
			activity.intent = new Intent(activity, UserAuthApplyInfoActivity.class);
			// Only the ID-photo screen receives the flag extra.
			activity.intent.putExtra("flag", "1");
			requestCode = 300;
		} else {
			// Every id outside 1 to 4 lands here, not only 5.
			activity.buildAuthRequest();
			return;
		}
		activity.intent.putExtra("realname", activity.realName);
		activity.intent.putExtra("idcard", activity.idCard);
		activity.intent.putExtra("username", activity.userName);
		// The request code lets the returning result be told apart; for example, id 4 comes back
		// under 200 just like id 2.
		activity.startActivityForResult(activity.intent, requestCode);
	}
}
