/*
 * On tap, empties RegisterActivity.nameEdit, and setText also notifies any text watchers attached
 * to that field.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener{
	final RegisterActivity activity;
	
	ClearPasswordClickListener(RegisterActivity registerActivity) {
		super();
		activity=registerActivity;
	}

	@Override
	public void onClick(View view) {
		activity.nameEdit.setText("");
	}

}
