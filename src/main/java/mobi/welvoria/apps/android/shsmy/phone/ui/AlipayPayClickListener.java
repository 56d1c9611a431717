/*
 * Dialog button handler that keeps the signed order string and, on click, passes it to
 * LeyouActivity.startAlipayPay, which runs the payment on a background thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

class AlipayPayClickListener implements DialogInterface.OnClickListener {

	final LeyouActivity activity;
	final String signedOrderInfo;
	
	AlipayPayClickListener(LeyouActivity activity, String signedOrderInfo){
		this.activity = activity;
		this.signedOrderInfo = signedOrderInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			activity.startAlipayPay(signedOrderInfo);
		} catch (Exception e) {
		}
	}

}
