/*
 * Click listener for a LinearLayout row that gives focus to the row's child at index 1.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.LinearLayout;

class FocusSiblingEditListener implements View.OnClickListener {
	final UserFillDataActivity activity;
	FocusSiblingEditListener(UserFillDataActivity a){activity=a;}
	
	@Override
	public void onClick(View v) {
		// The clicked view itself must be the LinearLayout; a click on any other view type makes
		// this cast throw.
		LinearLayout parentView = (LinearLayout) v;
		View editText = parentView.getChildAt(1);
		editText.requestFocus();
		editText.setFocusable(true);
	}
}
