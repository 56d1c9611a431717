/*
 * Builds the registration form. onCreate finds each input and icon and attaches a separate
 * listener class to each, and those listeners read and write this activity's package-visible
 * fields. The countdown state for the verification code (uiHandler, timer, countdownTask,
 * startTime, countdownSeconds, counting) is kept here so the listeners and the handler share it.
 * onDestroy cancels the timer and closes any progress dialog. The three helpers at the end test
 * field contents.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 用户注册：用户名、密码、确认密码、姓名、身份证号、手机号和短信验证码。
 * Field names follow the helpers: phoneEdit holds the username, nameEdit the password,
 * passwordEdit the confirmation, inviteEdit the real name, secondPasswordEdit the ID card,
 * codeEdit the mobile and confirmEdit the SMS code; loginLink is the "get code" button.
 */
public class RegisterActivity extends BaseActivity {

	EditText phoneEdit, nameEdit, passwordEdit, inviteEdit, secondPasswordEdit, codeEdit, confirmEdit;
	ImageView clearNameIcon, clearPasswordIcon;
	TextView loginLink;

	ProgressDialog progressDialog;

	Handler uiHandler = new CountdownHandler(this);
	/**
	 * One Timer for the activity's whole life; once cancelled in onDestroy it can schedule nothing
	 * more.
	 */
	Timer timer = new Timer();
	/**
	 * A single TimerTask instance. Java lets a TimerTask be scheduled only once, so a second
	 * countdown would need a new task object.
	 */
	TimerTask countdownTask = new CountdownTask(this);
	long startTime = 0;
	long countdownSeconds = 60;
	boolean counting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		phoneEdit = (EditText) findViewById(R.id.editUserName4Register);
		nameEdit = (EditText) findViewById(R.id.editPassword4Register);
		passwordEdit = (EditText) findViewById(R.id.editRetryPassword4Register);
		inviteEdit = (EditText) findViewById(R.id.editRealName4Register);
		secondPasswordEdit = (EditText) findViewById(R.id.editID4Register);
		codeEdit = (EditText) findViewById(R.id.editMobile4Register);
		confirmEdit = (EditText) findViewById(R.id.editVerifyCode4Register);
		// clearNameIcon clears the password field and clearPasswordIcon the confirmation field, as
		// their view IDs and listeners show.
		clearNameIcon = (ImageView) findViewById(R.id.imgClearPassword4Register);
		clearPasswordIcon = (ImageView) findViewById(R.id.imgClearRetryPassword4Register);
		loginLink = (TextView) findViewById(R.id.imgGetVerifyCode4Register);

		// Only the two password fields get text watchers; their clear icons are also the only
		// clear icons kept in fields.
		nameEdit.addTextChangedListener(new PasswordTextWatcher(this));
		passwordEdit.addTextChangedListener(new ConfirmPasswordTextWatcher(this));

		// The back arrow and the login button both use RegisterBackClickListener, so both leave
		// the form the same way.
		findViewById(R.id.imgBtnBack4Register).setOnClickListener(new RegisterBackClickListener(this));
		findViewById(R.id.btnLogin4Register).setOnClickListener(new RegisterBackClickListener(this));
		findViewById(R.id.imgClearUserName4Register).setOnClickListener(new ClearUsernameClickListener(this));
		clearNameIcon.setOnClickListener(new ClearPasswordClickListener(this));
		clearPasswordIcon.setOnClickListener(new ClearConfirmPasswordClickListener(this));
		findViewById(R.id.imgClearRealName4Register).setOnClickListener(new ClearRealnameClickListener(this));
		findViewById(R.id.imgClearID4Register).setOnClickListener(new ClearIdcardClickListener(this));
		findViewById(R.id.imgClearMobile4Register).setOnClickListener(new ClearMobileClickListener(this));
		// SendCodeClickListener is where the flow that uses the countdown fields above begins.
		loginLink.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.llayoutReadAgreement4Register).setOnClickListener(new AgreementClickListener(this));
		findViewById(R.id.imgCheckReadAgreement4Register).setOnClickListener(new NoOpClickListener(this));
		findViewById(R.id.btnRegister4Register).setOnClickListener(new RegisterSubmitClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Cancel the timer first so no countdown tick runs against a destroyed activity.
		timer.cancel();
		// progressDialog is never assigned in this class, so it may still be null here; the catch
		// swallows the resulting exception.
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	boolean isEmpty(EditText edit) {
		// Whitespace-only text counts as empty: "  " trims to length 0 and returns true.
		return edit.getText() == null || edit.getText().toString().trim().length() == 0;
	}

	/** 只包含汉字 */
	boolean isCjkText(String text) {
		// The range is the basic CJK Unified Ideographs block, and matches must cover the whole
		// string. So "张三" passes, while "张3" and an empty string fail.
		return text != null && text.matches("[\\u4e00-\\u9fa5]+");
	}

	/** 只包含数字、字母、下划线 */
	boolean isValidUsername(String text) {
		// Allows ASCII letters, digits and underscore only, at least one character over the whole
		// string: "user_01" passes and "user-01" fails.
		return text != null && text.matches("[0-9A-Za-z_]+");
	}
}
