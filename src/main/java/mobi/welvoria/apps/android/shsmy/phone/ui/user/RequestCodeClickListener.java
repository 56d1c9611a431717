/*
 * Click listener that asks UserFillValidCodeActivity to request a verification code for the
 * activity's mobile value, read at click time.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

//获取验证码
class RequestCodeClickListener implements android.view.View.OnClickListener {
	final UserFillValidCodeActivity activity;
	RequestCodeClickListener(UserFillValidCodeActivity a){activity=a;}
	
	@Override
	public void onClick(View v) {
		activity.requestValidCode(activity.mobile);
	}
}
