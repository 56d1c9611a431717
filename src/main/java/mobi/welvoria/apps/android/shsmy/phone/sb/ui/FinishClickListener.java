/*
 * Closes the working office screen on any click, without checking which view was pressed.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {
	final Sb_workingoffice owner;
	
	FinishClickListener(final Sb_workingoffice owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
