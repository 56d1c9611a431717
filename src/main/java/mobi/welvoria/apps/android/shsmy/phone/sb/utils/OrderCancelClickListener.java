package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.app.ProgressDialog;
import android.view.View;

/**
 * Cancels the order of one row: CancelOrderTask runs on its own thread and AppointHandler takes
 * the answer.
 */
class OrderCancelClickListener implements View.OnClickListener {
	final AppointActivity owner;
	final int position;

	OrderCancelClickListener(AppointActivity owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		owner.orderCode = owner.orderIds.get(position);
		owner.cancelPosition = position;
		owner.progressDialog = new ProgressDialog(owner.context);
		owner.progressDialog.setMessage("正在取消...");
		owner.progressDialog.setCanceledOnTouchOutside(false);
		owner.progressDialog.show();
		new Thread(owner.cancelTask).start();
	}
}
