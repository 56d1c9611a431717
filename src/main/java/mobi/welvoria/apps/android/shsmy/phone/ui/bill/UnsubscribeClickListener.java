/*
 * Asks for confirmation before unsubscribing a bill, wiring the dialog's confirm button to
 * UnsubscribeConfirmListener and its cancel button to UnsubscribeCancelListener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.app.AlertDialog;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;

class UnsubscribeClickListener implements View.OnClickListener {
	
	final BillListActivity activity;
	
	UnsubscribeClickListener(BillListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The tapped view's tag must be the row's BillInfo; it is captured now and handed to the
		// confirm handler.
		BillInfo info = (BillInfo) v.getTag();
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity)
				.setTitle("退订确认")
				.setMessage("取消订阅该电子账单将不能获取账单明细和缴费提醒, 您确定取消订阅该电子账单吗？")
				.setPositiveButton("退订", new UnsubscribeConfirmListener(this, info))
				.setNegativeButton("取消", new UnsubscribeCancelListener(this));
			// Any exception while building or showing the dialog is caught below, and then no
			// dialog appears.
			builder.create().show();
		} catch (Exception ex) {
		}
	}
	
}
