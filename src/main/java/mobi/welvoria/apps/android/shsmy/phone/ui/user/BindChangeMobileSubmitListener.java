/*
 * Click listener that hands the submit action to the activity's startChangeMobile, with no checks
 * of its own.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class BindChangeMobileSubmitListener implements View.OnClickListener {
	final UserBindChangeMobileActivity activity;
	
	BindChangeMobileSubmitListener(UserBindChangeMobileActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startChangeMobile();
	}
}
