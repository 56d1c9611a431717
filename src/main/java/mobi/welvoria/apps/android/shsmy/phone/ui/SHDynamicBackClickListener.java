/*
 * Back button listener; finishing returns to the screen that opened SHDynamicActivity, with no
 * result set.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

/**
 * 结束Activity
 */
class SHDynamicBackClickListener implements View.OnClickListener {
	final SHDynamicActivity activity ;

	SHDynamicBackClickListener(SHDynamicActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish() ;
	}
}
