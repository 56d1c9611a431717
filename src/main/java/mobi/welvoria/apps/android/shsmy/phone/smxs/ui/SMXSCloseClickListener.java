/*
 * Closes the main event screen when its back button is clicked.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.view.View;

class SMXSCloseClickListener implements View.OnClickListener {
	final SMXSActivity activity;

	SMXSCloseClickListener(SMXSActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 关闭当前窗口
		activity.finish();
	}
}
