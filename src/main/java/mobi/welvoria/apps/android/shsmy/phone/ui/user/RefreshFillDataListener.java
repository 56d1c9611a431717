/*
 * Click listener that calls finishWithCredentials with the activity's own mobile and password
 * fields. SaveFillDataHandler makes the same call after a successful save when noLogin is false.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class RefreshFillDataListener implements View.OnClickListener {
	final UserFillDataActivity activity;
	RefreshFillDataListener(UserFillDataActivity a){activity=a;}
	
	@Override
	public void onClick(View v) {
		activity.finishWithCredentials(activity.mobile, activity.password);
	}
}
