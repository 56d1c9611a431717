/*
 * Click listener that ends UserFillDataActivity by calling its finish method and does nothing
 * else.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
	final UserFillDataActivity activity;
	CloseActivityListener(UserFillDataActivity a){activity=a;}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
