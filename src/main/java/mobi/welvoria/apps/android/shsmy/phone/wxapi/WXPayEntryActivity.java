/*
 * Extends YFTPayActivity and branches on the static HuiDaoAppActivity.IS_RUNNING flag. While the
 * flag is true, onCreate, onNewIntent and onResp defer to the superclass. Otherwise the activity
 * shows wx_pay_result, builds its own wxApi with the configured weixinAppId and passes intents to
 * it. In that mode, a response whose a() is 5 is forwarded to the live BillPayActivity, or else to
 * WebAppActivity, and then the activity closes.
 */
package mobi.welvoria.apps.android.shsmy.phone.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.b.b.d.b;
import com.tencent.b.b.g.a_2;
import com.tencent.b.b.g.c;
import com.belvalin.eshimin.activity.HuiDaoAppActivity;
import com.belvalin.eshimin.activity.WebAppActivity;
import com.belvalin.yftpay.YFTPayActivity;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillPayActivity;

public class WXPayEntryActivity extends YFTPayActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		if (HuiDaoAppActivity.IS_RUNNING) {
			super.onCreate(savedInstanceState);
		} else {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.wx_pay_result);
			// wxApi is only assigned here, so the own branch of onNewIntent needs onCreate to have
			// taken this branch first.
			wxApi = c.a(this, AppConfig.weixinAppId);
			wxApi.a(AppConfig.weixinAppId);
			wxApi.a(getIntent(), this);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (HuiDaoAppActivity.IS_RUNNING) {
			super.onNewIntent(intent);
		} else {
			// setIntent keeps getIntent() current for later reads.
			setIntent(intent);
			wxApi.a(intent, this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onReq(com.tencent.b.b.d.a_2 req) {
		super.onReq(req);
	}

	@Override
	public void onResp(b resp) {
		if (HuiDaoAppActivity.IS_RUNNING) {
			super.onResp(resp);
		} else {
			Log.d("WXPayEntryActivity",
					"onPayFinish, errCode = " + resp.a);

			// Only a() equal to 5 is handled; any other response is logged and leaves the activity
			// open.
			if (resp.a() == 5) {

				// BillPayActivity takes precedence; WebAppActivity gets the response only when no
				// BillPayActivity instance exists, and if neither exists the response is dropped.
				BillPayActivity billPayActivity = BillPayActivity.getInstance();
				if (billPayActivity != null) {
					billPayActivity.onWxPayResp(resp);
				} else {
					WebAppActivity wm = WebAppActivity.getInstance();
					if (wm != null) {
						wm.doWeiXinPayReturn(resp);
					}
				}

				finish();
			}
		}
	}

	private a_2 wxApi;

}
