/*
 * Click listener whose only action is calling confirmExit on UserFillValidCodeActivity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ResendCodeListener implements android.view.View.OnClickListener {
	final UserFillValidCodeActivity activity;
	ResendCodeListener(UserFillValidCodeActivity a){activity=a;}
	
	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}
}
