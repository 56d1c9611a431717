/*
 * Click listener that closes the change-mobile screen by finishing the activity it was built with.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class BindChangeMobileCloseListener implements View.OnClickListener {
	final UserBindChangeMobileActivity activity;
	
	BindChangeMobileCloseListener(UserBindChangeMobileActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
