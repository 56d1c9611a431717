/*
 * On tap, empties RegisterActivity.inviteEdit, and setText also notifies any text watchers
 * attached to that field.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class ClearRealnameClickListener implements View.OnClickListener{
	final RegisterActivity activity;
	
	ClearRealnameClickListener(RegisterActivity registerActivity) {
		super();
		activity=registerActivity;
	}

	@Override
	public void onClick(View view) {
		activity.inviteEdit.setText("");
	}

}
