/*
 * Click listener that requests focus for the code field on the change-mobile screen and marks the
 * field as focusable.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ChangeMobileSecondFocusListener implements
		View.OnClickListener {
	final UserChangeMobileActivity activity;
	
	ChangeMobileSecondFocusListener(UserChangeMobileActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.codeInput.requestFocus();
		activity.codeInput.setFocusable(true);
	}
}
