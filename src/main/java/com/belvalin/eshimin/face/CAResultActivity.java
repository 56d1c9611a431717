/*
 * Builds a plain vertical layout in code showing the user's name, mobile and a one-line verdict of
 * the real-person check mapped from the status extra; it only reads its intent and sends no result
 * back.
 */
package com.belvalin.eshimin.face;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The state of the user's real-person (CA) check, opened from the personal information screen
 * with extras username, mobile and CAAuthenticationStatus (1 and 3 failed, 2 under review).
 */
public class CAResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout body = new LinearLayout(this);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setPadding(24, 24, 24, 24);
		TextView title = new TextView(this);
		title.setTextSize(20);
		title.setText("实人认证结果");
		body.addView(title);
		TextView user = new TextView(this);
		user.setText("用户名：" + nonNull(getIntent().getStringExtra("username")) + "\n手机号码：" + nonNull(getIntent().getStringExtra("mobile")));
		body.addView(user);
		TextView status = new TextView(this);
		status.setTextSize(18);
		// The extra is read as an Object and passed through String.valueOf, so an int 2 and a
		// string "2" both become "2"; a missing extra or missing bundle becomes the text "null"
		// and shows 未认证.
		status.setText(getStatusText(String.valueOf(getIntent().getExtras() == null ? null : getIntent().getExtras().get("CAAuthenticationStatus"))));
		body.addView(status);
		setContentView(body);
	}

	private static String getStatusText(String status) {
		if ("2".equals(status)) {
			return "审核中，请耐心等待";
		} else if ("1".equals(status) || "3".equals(status)) {
			return "审核失败，请重新认证";
		} else if ("4".equals(status) || "5".equals(status)) {
			return "已认证";
		}
		return "未认证";
	}

	/**
	 * Shows blank instead of the word null when the username or mobile extra is absent.
	 */
	private static String nonNull(String s) {
		return s == null ? "" : s;
	}
}
