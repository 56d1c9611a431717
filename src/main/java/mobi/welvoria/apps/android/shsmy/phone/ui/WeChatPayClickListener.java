/*
 * Dialog button handler that keeps the four payment values read from a wechatpay link and, on
 * click, passes them unchanged to LeyouActivity.sendWeChatPayRequest.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

class WeChatPayClickListener implements DialogInterface.OnClickListener {

	final LeyouActivity activity;
	final String prepayId;
	final String nonceStr;
	final String timestamp;
	final String sign;
	
	WeChatPayClickListener(LeyouActivity activity, String prepayId, String nonceStr, String timestamp, String sign){
		this.activity = activity;
		this.prepayId = prepayId;
		this.nonceStr = nonceStr;
		this.timestamp = timestamp;
		this.sign = sign;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			activity.sendWeChatPayRequest(prepayId, nonceStr, timestamp, sign);
		} catch (Exception e) {
		}
	}

}
