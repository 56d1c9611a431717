/*
 * Closes the SpecialAppActivity it holds when the bound view is clicked.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class SpecialFinishClickListener implements View.OnClickListener {
	
	final SpecialAppActivity activity ;

	SpecialFinishClickListener(SpecialAppActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish() ; //这里 强制退出
	} 
}
