/*
 * Click listener that closes the bind screen by finishing the activity it was built with.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

/**
 * 手机绑定
 * @remark 窗体关闭
 */
class BindMobileCloseListener implements
		View.OnClickListener {
	final UserBindMobileActivity activity;
	
	BindMobileCloseListener(UserBindMobileActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
