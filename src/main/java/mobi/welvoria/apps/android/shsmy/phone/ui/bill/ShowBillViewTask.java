/*
 * Runs on the UI thread to reveal prevButton and detailValueM after an earlier bill was found; the
 * text of detailValueM is left as it is.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class ShowBillViewTask implements Runnable{
	
	final LastBillChecker owner;
	
	ShowBillViewTask(LastBillChecker owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void run() {
		this.owner.owner.activity.prevButton.setVisibility(View.VISIBLE);
		this.owner.owner.activity.detailValueM.setVisibility(View.VISIBLE);
	}
	
}
