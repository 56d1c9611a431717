/*
 * Click listener that empties the codeInput field of UserFillValidCodeActivity by setting it to
 * the empty string.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ClearCodeListener implements View.OnClickListener {
	final UserFillValidCodeActivity activity;
	ClearCodeListener(UserFillValidCodeActivity a){activity=a;}
	
	@Override
	public void onClick(View v) {
		activity.codeInput.setText("");
	}
}
