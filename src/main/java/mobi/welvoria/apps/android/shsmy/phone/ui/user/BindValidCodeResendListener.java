/*
 * Click listener that requests a new SMS code for the mobile held by the activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class BindValidCodeResendListener implements
		View.OnClickListener {
	final UserBindValidCodeActivity activity;
	
	BindValidCodeResendListener(UserBindValidCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 发送验证码
		activity.sendValidCode(activity.mobile);
	}
}
