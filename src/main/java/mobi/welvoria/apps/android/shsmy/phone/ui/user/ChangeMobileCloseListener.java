/*
 * Click listener that closes the change-mobile screen by finishing its activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ChangeMobileCloseListener implements
		View.OnClickListener {
	final UserChangeMobileActivity activity;
	
	ChangeMobileCloseListener(UserChangeMobileActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
