/*
 * Registration screen that wires listeners for the phone and password rows, the agreement toggle,
 * the agreement link and submit, all of which reach back into its package-visible fields and
 * methods. registerAccount runs the "already registered?" check on a PhoneExistThread and gives
 * its handler the main looper, the phone and the password. openValidCodePage and
 * finishWithCredentials are the package-visible next steps for that check. A RESULT_OK from
 * UserFillValidCodeActivity is passed straight back to whoever started this screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

/**
 * 注册：输入手机号和密码，检查手机号是否已注册，再到验证码页面完成注册。
 */
public class UserRegisterActivity extends BaseActivity {
	EditText mobileInput;
	EditText passwordInput;
	ImageView clearPasswordButton;
	ImageView agreeCheckBox;
	/**
	 * Starts true, so the agreement counts as accepted until the toggle clears it.
	 */
	boolean agreedToTerms = true;
	boolean mobileValid = false;
	private Button submitButton;
	/**
	 * Request code for UserFillValidCodeActivity, matched in onActivityResult.
	 */
	private final int requestCodeValidCode = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userregister);
		mobileInput = (EditText) findViewById(R.id.register_mobile_edit);
		passwordInput = (EditText) findViewById(R.id.register_password_edit);
		clearPasswordButton = (ImageView) findViewById(R.id.register_password_show);
		agreeCheckBox = (ImageView) findViewById(R.id.register_agree_check);
		submitButton = (Button) findViewById(R.id.register_submit);
		((ImageView) findViewById(R.id.imageView_back)).setOnClickListener(new RegisterBackListener(this));
		((ImageView) findViewById(R.id.register_mobile_clear)).setOnClickListener(new ClearPhoneListener(this));
		findViewById(R.id.register_mobile_row).setOnClickListener(new FocusPhoneListener(this));
		findViewById(R.id.register_password_row).setOnClickListener(new FocusPasswordListener(this));
		clearPasswordButton.setOnClickListener(new TogglePasswordVisibilityListener(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		agreeCheckBox.setOnClickListener(new AgreementCheckListener(this));
		((TextView) findViewById(R.id.register_agreement)).setOnClickListener(new AgreementLinkListener(this));
		submitButton.setOnClickListener(new RegisterSubmitListener(this));
		// Run once after wiring, so the button starts disabled while the password field is empty.
		updateSubmitState();
	}

	final void updateSubmitState() {
		// 手机号的检查在提交时做
		boolean isEnabled = agreedToTerms && passwordInput.getText().length() > 0;
		submitButton.setEnabled(isEnabled);
	}

	/**
	 * 先检查手机号是否已注册
	 */
	final void registerAccount(String phone, String password) {
		// The handler is bound to the main looper, so the check's result can update views after
		// the background thread finishes.
		PhoneExistHandler handler = new PhoneExistHandler(this, getMainLooper(), phone, password);
		new PhoneExistThread(this, phone, handler).start();
	}

	final void openValidCodePage(String phone, String password) {
		Intent intent = new Intent(this, UserFillValidCodeActivity.class);
		// The extra keys "mobile" and "password" are what the code page receives.
		intent.putExtra("mobile", phone);
		intent.putExtra("password", password);
		startActivityForResult(intent, requestCodeValidCode);
	}

	/**
	 * 手机号已注册：回到登录页并填入该账号
	 */
	final void finishWithCredentials(String phone, String password, Map result) {
		// The caller gets only the phone as "username", with "registersuccess" false, under
		// RESULT_OK.
		Intent intent = new Intent();
		intent.putExtra("username", phone);
		intent.putExtra("registersuccess", false);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 注册成功：把账号和密码交给登录页登录
		if (requestCode == requestCodeValidCode && resultCode == Activity.RESULT_OK) {
			// The code page's data intent is forwarded unchanged. Any other request or result code
			// leaves this screen open.
			setResult(Activity.RESULT_OK, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
