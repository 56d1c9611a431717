package com.belvalin.eshimin.face;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

/**
 * The result of the face check, opened by the auth method screens (request code 400) with extras
 * facePhoto (the liveness photo as hex), realname, idcard, username and mobile. It submits them
 * through Utils' RSA exchange and returns RESULT_OK when the service answers result 0.
 */
public class FaceResultActivity extends Activity {
	String faceAuthUrl = AppConfig.serverUrl + "/idcard/ca/faceAuth";
	TextView status;
	Handler handler = new FaceSubmitHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout body = new LinearLayout(this);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setPadding(24, 24, 24, 24);
		TextView title = new TextView(this);
		title.setTextSize(20);
		title.setText("人脸识别结果");
		body.addView(title);
		TextView user = new TextView(this);
		user.setText("用户名：" + nonNull(getIntent().getStringExtra("username")) + "\n姓名：" + nonNull(getIntent().getStringExtra("realname")));
		body.addView(user);
		status = new TextView(this);
		status.setTextSize(18);
		status.setText("正在提交，请稍候...");
		body.addView(status);
		setContentView(body);
		setResult(RESULT_CANCELED);
		new FaceSubmitThread(this).start();
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}
}
