/*
 * Sends a tap on the bound view to the activity's onBackPressed, the same path as the system back
 * key.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener{
	final RegisterActivity activity;
	
	RegisterBackClickListener(RegisterActivity registerActivity) {
		super();
		activity=registerActivity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}

}
