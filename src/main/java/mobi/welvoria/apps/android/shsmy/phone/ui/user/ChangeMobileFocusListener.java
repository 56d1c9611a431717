/*
 * Click listener that requests focus for the mobile field on the change-mobile screen and marks
 * the field as focusable.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ChangeMobileFocusListener implements
		View.OnClickListener {
	final UserChangeMobileActivity activity;
	
	ChangeMobileFocusListener(UserChangeMobileActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.mobileInput.requestFocus();
		activity.mobileInput.setFocusable(true);
	}
}
