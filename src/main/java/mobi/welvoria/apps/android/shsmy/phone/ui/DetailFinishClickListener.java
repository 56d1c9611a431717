/*
 * Closes the SHDynamicDetailActivity it holds when the bound view is clicked.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

/**
 * 详细界面 结束
 */
class DetailFinishClickListener implements View.OnClickListener  {
	
	final SHDynamicDetailActivity activity ;

	DetailFinishClickListener(SHDynamicDetailActivity activity) {
		this.activity = activity  ;
	}

	@Override
	public void onClick(View v) {
		activity.finish() ;
	}
}
