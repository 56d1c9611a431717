/*
 * Click listener that empties the code field on the code-entry screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class BindValidCodeClearListener implements
		View.OnClickListener {
	final UserBindValidCodeActivity activity;
	
	BindValidCodeClearListener(UserBindValidCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.codeEdit.setText("");
	}
}
