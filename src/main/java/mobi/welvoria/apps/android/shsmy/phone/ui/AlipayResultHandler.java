/*
 * Runs on the looper it is given, which startAlipayPay sets to the main looper. For message 1 it
 * shows the result text parsed from the raw payment string as a long toast, then reloads the
 * gateway page in the activity's WebView; other message codes are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.PayResult;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class AlipayResultHandler extends Handler {

	final LeyouActivity activity;
	
	AlipayResultHandler(LeyouActivity activity, Looper looper){
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			PayResult payResult = new PayResult((String)msg.obj);
			String resultInfo = payResult.getResultInfo();
			SingleToastUtil.makeToast(activity, resultInfo, Toast.LENGTH_LONG).show();
			UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
			String url = AppConfig.gatewayUrl;
			// With no stored user the bare gateway URL is loaded; otherwise the username is
			// appended as is, e.g. gatewayUrl + "u123", with no separator or encoding.
			if(null != userInfo){
				url += userInfo.getUsername();
			}
			this.activity.webView.loadUrl(url);
			break;
		}
		default: {
			break;
		}
		}
	}
}
