/*
 * Lists the activation methods open to the current user and routes each choice onward. onCreate
 * takes userName from the session, reads the realname, idcard, weixin and group extras, binds
 * views, then builds the list, whose rows depend on the group and weixin flags and a config
 * switch. Long-running work runs on background threads: face verification reports back through
 * handler, submitAuthInfo through a handler on the main looper, and buildAuthRequest through a
 * runnable that gets a callback. Child screens started for a result can close this one and pass
 * their result on through onActivityResult.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.belvalin.eshimin.face.meta.UserAuthListMeta;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.adapater.UserAuthDetailAdapter;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class UserAuthMethodActivity extends BaseActivity {

	/**
	 * Compared against the request codes of child screens in onActivityResult.
	 */
	private final int requestCodeFirst = 100;
	private final int requestCodeSecond = 200;
	private final int requestCodeThird = 300;
	private final int requestCodeFourth = 400;
	private ListView methodList;
	private ImageView backButton;
	private boolean hasWeixin;
	private boolean isGroupUser;
	private Button actionButton;
	String realName;
	String idCard;
	String userName;
	Intent intent;
	private UserInfo userInfo;
	private UserAuthDetailAdapter methodAdapter;
	ProgressDialog progressDialog;
	ArrayList<UserAuthListMeta> authMethods = new ArrayList<UserAuthListMeta>();
	String statusText = "";
	/**
	 * Receives results from the face-verification thread started by startVerification.
	 */
	Handler handler = new FaceAuthHandler(this);
	/**
	 * Each call starts a new thread for the given provider id, and there is no guard against
	 * overlapping runs.
	 */
	final void startVerification(String providerId) {
		(new UserAuthMethodFaceAuthThread(this, providerId)).start();
	}

	/**
	 * Converts full-width characters to their half-width forms. The ideographic space U+3000
	 * becomes an ASCII space, and U+FF01 to U+FF5E are shifted down by 0xFEE0; for example '１'
	 * (U+FF11) becomes '1' (U+0031). All other characters pass through unchanged.
	 */
	final String toHalfWidth(String input) {
		char chars[] = input.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '\u3000')
				chars[i] = ' ';
			else if (chars[i] > '\uFF00' && chars[i] < '\uFF5F')
				chars[i] -= 0xfee0;
		}
		return new String(chars);
	}

	/**
	 * Row ids 1 and 3 are always present, and 2, 4 and 5 are conditional. For example, with
	 * group=false, weixin=true and useLocalServer off, the list holds ids 1, 3 and 4, in that
	 * order.
	 */
	private void setupMethodList() {

		this.authMethods.add(new UserAuthListMeta(1, R.drawable.icon_auth_running_no,
				"使用流水号激活", "已在受理点填写用户申请表"));
		if (this.isGroupUser)
			this.authMethods.add(new UserAuthListMeta(
					2, R.drawable.icon_auth_collective, "集体受理用户激活", "已收到手机激活码验证"));
		this.authMethods.add(new UserAuthListMeta(
				3, R.drawable.icon_auth_id_card, "通过证件照审核", "上传本人与证件合照进行审核"));
		if (this.hasWeixin)
			this.authMethods.add(new UserAuthListMeta(
					4, R.drawable.icon_auth_weixin,
					"由微信获得的激活码",
					"已在微信服务号提交证件照"));
		// This row depends on a global config flag, not on anything about the user.
		if (AppConfig.useLocalServer)
			this.authMethods.add(new UserAuthListMeta(
					5, R.drawable.icon_alipay,
					"通过支付宝授权认证", "使用支付宝授权进行实名认证"));

		this.methodAdapter = new UserAuthDetailAdapter(this, this.authMethods);
		this.methodList.setAdapter(this.methodAdapter);
		this.methodList
				.setOnItemClickListener(new MethodItemClickListener(this));
		this.backButton.setOnClickListener(new BackClickListener(this));
		this.actionButton.setOnClickListener(new ActionClickListener(this));
	}

	private void bindViews() {
		this.methodList = (ListView) findViewById(R.id.auth_method_list);
		this.backButton = (ImageView) findViewById(R.id.imageView_back);
		this.actionButton = (Button) findViewById(R.id.auth_action_button);
	}

	/**
	 * Builds a request string from the SDK's values and runs it on a new thread, with
	 * AuthInfoCallback passed in to handle the outcome.
	 */
	public void buildAuthRequest() {
		AuthInfoCallback runnable = new AuthInfoCallback(this);
		String authInfo = com.alipay.sdk.auth.a_2.a();
		String signedInfo = com.alipay.sdk.auth.a_2.a(authInfo);
		try {
			// If encoding throws, the unencoded signature is used as-is.
			signedInfo = URLEncoder.encode(signedInfo, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Resulting shape: <authInfo>&sign="<url-encoded signature>"&<trailing SDK string>.
		String authRequest = authInfo + "&sign=\"" + signedInfo + "\"&"
				+ com.alipay.sdk.auth.a_2.b();
		AlipayAuthRunnable alipayrunable = new AlipayAuthRunnable(this,
				authRequest, runnable);

		// 调用并启动runnable
		Thread authThread = new Thread(alipayrunable);
		authThread.start();
	}

	/**
	 * The thread does the submission off the UI thread; SubmitAuthHandler is bound to the main
	 * looper, so its handling runs on the UI thread.
	 */
	public void submitAuthInfo(String userName, String realName, String usefor,
			String pic) {
		SubmitAuthHandler submitAuthHandler = new SubmitAuthHandler(this,
				getMainLooper());
		SubmitAuthThread submitAuhtThread = new SubmitAuthThread(this,
				userName, realName, usefor, pic, submitAuthHandler);
		submitAuhtThread.start();
	}

	public void leftClick(View view) {
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For the first three request codes, only success closes this screen.
		// Any other result leaves it open for another choice.
		if (requestCode == this.requestCodeFirst && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		} else if (requestCode == this.requestCodeSecond && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		} else if (requestCode == this.requestCodeThird && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		} else if (requestCode == this.requestCodeFourth) {
			setResult(resultCode);
			finish();
		}else if (requestCode == this.requestCodeFourth) {
			setResult(resultCode);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_method);
		AppLogger.log("UserAuthMethodActivity->onCreate()");

		this.userInfo = UserSessionManager.getInstance().loadUserInfo();
		// userName comes from the session, not from the intent.
		this.userName = this.userInfo.getUsername();

		if (getIntent() != null) {
			this.realName = getIntent().getStringExtra("realname");
			this.idCard = getIntent().getStringExtra("idcard");
			// Both flags default to false, which hides the collective and weixin rows.
			this.hasWeixin = getIntent().getBooleanExtra("weixin", false);
			this.isGroupUser = getIntent().getBooleanExtra("group", false);
		}
		bindViews();
		setupMethodList();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
