/*
 * Click listener that empties the mobile field on the change-mobile screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ChangeMobileClearListener implements
		View.OnClickListener {
	final UserChangeMobileActivity activity;
	
	ChangeMobileClearListener(UserChangeMobileActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.mobileInput.setText("");
	}
}
