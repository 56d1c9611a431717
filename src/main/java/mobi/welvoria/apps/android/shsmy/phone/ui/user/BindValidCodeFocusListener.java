/*
 * Click listener that requests focus for the code field on the code-entry screen and then marks
 * the field as focusable.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class BindValidCodeFocusListener implements
		View.OnClickListener {
	final UserBindValidCodeActivity activity;
	
	BindValidCodeFocusListener(UserBindValidCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.codeEdit.requestFocus();
		activity.codeEdit.setFocusable(true);
	}
}
