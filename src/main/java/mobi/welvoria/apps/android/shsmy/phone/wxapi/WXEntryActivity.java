/*
 * Receives callback intents in an activity that closes itself once a response is handled. onCreate
 * and onNewIntent both register the configured weixinAppId with WechatHelper, then pass the
 * current intent to wxApi.a with this activity as the b listener. In onResp, a response whose a()
 * is 1 and that is a g is handled as a login result: its e field goes to
 * LoginActivity.bindAccount. Every other response is handled as a share result and reported in a
 * toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WechatHelper;

import com.tencent.b.b.e.g;
import com.tencent.b.b.g.a_2;
import com.tencent.b.b.g.b;
import com.tencent.b.b.g.c;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;

public class WXEntryActivity extends BaseActivity implements b  {

	
	/**
	 * Only set in onCreate, so onNewIntent relies on onCreate having run first.
	 */
	private a_2 wxApi;

	/**
	 * 微信登录后回调
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WechatHelper.a().a(this, AppConfig.weixinAppId);;
		wxApi=c.a(this, AppConfig.weixinAppId, true);
		wxApi.a(AppConfig.weixinAppId);
		// onNewIntent makes the same call for intents that arrive while this activity is already
		// alive.
		wxApi.a(getIntent(), this);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		WechatHelper.a().a(this, AppConfig.weixinAppId);;
		// setIntent keeps getIntent() pointing at the newest intent rather than the one that first
		// launched the activity.
		setIntent(intent);
		wxApi.a(intent, this);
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
		finish();
	}

	@Override
	public void onResp(com.tencent.b.b.d.b resp) {
		String result = "";
		// Only a response with a() equal to 1 that is also a g takes the login path; its e field
		// is the code handed to bindAccount.
		if(resp.a()==1&&(resp instanceof g)){
			g sen = (g) resp;
	        String code = sen.e;

			switch (resp.a) {
			case 0: // OK
				//login
				LoginActivity.getInstance().bindAccount(AppConfig.weixinAppId, AppConfig.weixinAppSecret,
						code, "authorization_code");
				finish();
				break;
			case -2: // user cancelled
				finish();
				break;
			case -4: // auth denied
				finish();
				break;
			default:
				break;
			}
			
		}else{

			// All other responses are treated as share results, and an unlisted value gets the
			// same message as a cancel.
			switch (resp.a) {
			case 0: // OK
				result = "分享成功";
				break;
			case -2: // user cancelled
				result = "取消分享";
				break;
			case -4: // auth denied
				result = "分享被拒绝";
				break;
			default:
				result = "取消分享";
				break;
			}
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			finish();
		}
	}


}
