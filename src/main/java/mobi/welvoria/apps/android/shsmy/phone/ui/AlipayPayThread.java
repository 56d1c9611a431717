/*
 * Background thread that gives the signed order string to a payment object built on the activity,
 * then posts the returned string to the given handler as message 1.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;

class AlipayPayThread extends Thread {

	final LeyouActivity activity;
	final String signedOrderInfo;
	final Handler handler;
	
	AlipayPayThread(LeyouActivity activity, String signedOrderInfo, Handler handler){
		this.activity = activity;
		this.signedOrderInfo = signedOrderInfo;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		com.alipay.sdk.app.d alipay = new com.alipay.sdk.app.d(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.a(signedOrderInfo);

		Message msg = new Message();
		// AlipayResultHandler acts only on what == 1, reading the raw result string from obj.
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
