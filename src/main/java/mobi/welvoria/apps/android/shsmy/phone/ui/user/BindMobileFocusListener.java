/*
 * Click listener that requests focus for the mobile field on the bind screen and then marks the
 * field as focusable.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class BindMobileFocusListener implements
		View.OnClickListener {
	final UserBindMobileActivity activity;
	
	BindMobileFocusListener(UserBindMobileActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.mobileEdit.requestFocus();
		activity.mobileEdit.setFocusable(true);
	}
}
