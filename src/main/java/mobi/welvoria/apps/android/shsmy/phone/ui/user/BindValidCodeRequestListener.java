/*
 * Click listener that passes the click to the activity's confirmExit, so leaving the screen goes
 * through that prompt.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class BindValidCodeRequestListener implements
		View.OnClickListener {
	final UserBindValidCodeActivity activity;
	
	BindValidCodeRequestListener(UserBindValidCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}
}
