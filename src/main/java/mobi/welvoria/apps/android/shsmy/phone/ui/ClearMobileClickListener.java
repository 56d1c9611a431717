/*
 * On tap, empties RegisterActivity.codeEdit, and setText also notifies any text watchers attached
 * to that field.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class ClearMobileClickListener implements View.OnClickListener{
	final RegisterActivity activity;
	
	ClearMobileClickListener(RegisterActivity registerActivity) {
		super();
		activity=registerActivity;
	}

	@Override
	public void onClick(View view) {
		activity.codeEdit.setText("");
	}

}
