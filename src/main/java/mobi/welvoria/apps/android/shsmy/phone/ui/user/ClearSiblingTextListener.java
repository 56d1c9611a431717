/*
 * Click listener that clears the EditText sitting next to the clicked view in the same row.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

class ClearSiblingTextListener implements View.OnClickListener {
	final UserFillDataActivity activity;
	ClearSiblingTextListener(UserFillDataActivity a){activity=a;}
	
	@Override
	public void onClick(View v) {
		// The clicked view's parent must be a LinearLayout whose child at index 1 is an EditText.
		// Any other layout makes these casts throw.
		LinearLayout parentView = (LinearLayout) v.getParent();
		EditText editText = (EditText) parentView.getChildAt(1);
		editText.setText("");
	}
}
