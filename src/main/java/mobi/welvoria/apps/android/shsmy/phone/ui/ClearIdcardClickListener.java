/*
 * On tap, empties RegisterActivity.secondPasswordEdit, and setText also notifies any text watchers
 * attached to that field.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class ClearIdcardClickListener implements View.OnClickListener{
	final RegisterActivity activity;
	
	ClearIdcardClickListener(RegisterActivity registerActivity) {
		super();
		activity=registerActivity;
	}

	@Override
	public void onClick(View view) {
		activity.secondPasswordEdit.setText("");
	}

}
