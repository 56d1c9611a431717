/*
 * Click listener that empties codeInput of UserChangeMobileActivity, the field
 * ChangePhoneSubmitListener reads as the new phone number.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ClearNewPhoneListener implements View.OnClickListener {
	final UserChangeMobileActivity activity;
	ClearNewPhoneListener(UserChangeMobileActivity a){activity = a;}
	
	@Override
	public void onClick(View v) {
		activity.codeInput.setText("");
	}
}
