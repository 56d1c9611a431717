package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

/**
 * 结束Activity
 */
class FinishClickListener3 implements View.OnClickListener {
	final SHDynamicActivity activity ;

	FinishClickListener3(SHDynamicActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish() ;
	}
}
