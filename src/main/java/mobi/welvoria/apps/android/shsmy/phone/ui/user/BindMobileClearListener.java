/*
 * Click listener that empties the mobile field on the bind screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class BindMobileClearListener implements
		View.OnClickListener {
	final UserBindMobileActivity activity;
	
	BindMobileClearListener(UserBindMobileActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.mobileEdit.setText("");
	}
}
