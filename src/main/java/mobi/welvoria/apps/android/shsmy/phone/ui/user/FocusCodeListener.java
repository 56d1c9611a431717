/*
 * Click listener that moves input focus to the codeInput field of UserFillValidCodeActivity, so a
 * tap on the view it is attached to starts code entry.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class FocusCodeListener implements View.OnClickListener {
	final UserFillValidCodeActivity activity;
	FocusCodeListener(UserFillValidCodeActivity a){activity=a;}
	
	@Override
	public void onClick(View v) {
		activity.codeInput.requestFocus();
		activity.codeInput.setFocusable(true);
	}
}
