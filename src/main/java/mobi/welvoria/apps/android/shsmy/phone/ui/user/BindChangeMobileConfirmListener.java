/*
 * Click listener that hands the confirm action to the activity's startUnbindMobile, with no checks
 * of its own.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class BindChangeMobileConfirmListener implements View.OnClickListener {
	final UserBindChangeMobileActivity activity;
	
	BindChangeMobileConfirmListener(UserBindChangeMobileActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startUnbindMobile();
	}
}
