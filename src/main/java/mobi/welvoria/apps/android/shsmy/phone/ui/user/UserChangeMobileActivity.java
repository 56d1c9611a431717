/*
 * Screen for changing the bound mobile. onCreate reads username and mobile from the intent and
 * wires the back, focus, clear and next controls to listener classes. sendValidCode runs a
 * background query for a number and reacts through a PhoneBindCheckHandler on the main looper.
 * openBindValidCode opens the code-binding screen under request code 2000. When that screen
 * returns RESULT_OK with data, its mobile extra is passed back to this screen's caller and the
 * screen closes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

/**
 * 更换手机：输入当前和新的手机号，新号码未被绑定时进入验证码绑定页面。
 */
public class UserChangeMobileActivity extends BaseActivity {
	/**
	 * This request code marks a return from UserBindValidCodeActivity in onActivityResult.
	 */
	private final int requestCodeValidCode = 2000;
	EditText mobileInput;
	EditText codeInput;
	String currentMobile;
	private String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userchangemobile);
		userName = getIntent().getStringExtra("username");
		currentMobile = getIntent().getStringExtra("mobile");
		// mobileInput is bound to the old-number field.
		mobileInput = (EditText) findViewById(R.id.change_mobile_old_edit);
		// codeInput is bound to the new-number field.
		codeInput = (EditText) findViewById(R.id.change_mobile_new_edit);
		((ImageView) findViewById(R.id.imageView_back)).setOnClickListener(new ChangeMobileCloseListener(this));
		((LinearLayout) findViewById(R.id.change_mobile_old_layout)).setOnClickListener(new ChangeMobileFocusListener(this));
		((LinearLayout) findViewById(R.id.change_mobile_new_layout)).setOnClickListener(new ChangeMobileSecondFocusListener(this));
		((ImageView) findViewById(R.id.change_mobile_old_clear)).setOnClickListener(new ChangeMobileClearListener(this));
		((ImageView) findViewById(R.id.change_mobile_new_clear)).setOnClickListener(new ClearNewPhoneListener(this));
		((LinearLayout) findViewById(R.id.change_mobile_next_layout)).setOnClickListener(new ChangePhoneSubmitListener(this));
	}

	/**
	 * 先查询新号码是否已被绑定
	 */
	final void sendValidCode(String mobile) {
		// The handler gets the checked number and the main looper, so its reaction runs on the UI
		// thread.
		PhoneBindCheckHandler handler = new PhoneBindCheckHandler(this, getMainLooper(), mobile);
		new ChangeMobileQueryThread(this, mobile, handler).start();
	}

	final void openBindValidCode(String mobile) {
		Intent intent = new Intent(this, UserBindValidCodeActivity.class);
		intent.putExtra("mobile", mobile);
		// Only the new mobile and the username are passed on; currentMobile is not sent.
		intent.putExtra("username", userName);
		startActivityForResult(intent, requestCodeValidCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All three conditions are required; a cancelled return or one without data leaves this
		// screen open.
		if (resultCode == RESULT_OK && requestCode == requestCodeValidCode && data != null) {
			Intent intent = new Intent();
			intent.putExtra("mobile", data.getStringExtra("mobile"));
			setResult(RESULT_OK, intent);
			finish();
		}
		// super still runs for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
