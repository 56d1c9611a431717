/*
 * On tap, empties RegisterActivity.phoneEdit, and setText also notifies any text watchers attached
 * to that field.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class ClearUsernameClickListener implements View.OnClickListener{
	final RegisterActivity activity;
	
	ClearUsernameClickListener(RegisterActivity registerActivity) {
		super();
		activity=registerActivity;
	}

	@Override
	public void onClick(View view) {
		activity.phoneEdit.setText("");
	}

}
