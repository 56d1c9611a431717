/*
 * On tap, sets RegisterActivity.passwordEdit to empty text, and setText also notifies any text
 * watchers attached to that field.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class ClearConfirmPasswordClickListener implements View.OnClickListener{
	final RegisterActivity activity;
	
	ClearConfirmPasswordClickListener(RegisterActivity registerActivity) {
		super();
		activity=registerActivity;
	}

	@Override
	public void onClick(View view) {
		activity.passwordEdit.setText("");
	}

}
