/*
 * Runs on the UI thread to put a fixed last-bill notice into detailValueM and make it visible.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class NoMoreBillTip implements Runnable{

	final LastBillChecker owner;
	
	NoMoreBillTip(LastBillChecker owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void run() {
		this.owner.owner.activity.detailValueM.setText("已是最后一份账单信息!");
		this.owner.owner.activity.detailValueM.setVisibility(View.VISIBLE);
	}
	
}
