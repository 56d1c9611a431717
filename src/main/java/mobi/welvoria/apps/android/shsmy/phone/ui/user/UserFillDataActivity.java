/*
 * Screen for filling optional profile fields. Each of the five rows is wired by bindRow, and the
 * submit button is enabled once any field has text. A background LoadUserDataThread reports to a
 * LoadUserDataHandler on the main looper. startRegistration hands the field values to
 * SaveFillDataThread with a SaveFillDataHandler, and finishWithCredentials returns mobile and
 * password to the caller.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

/**
 * 补全资料：社保卡、医保卡、公积金账号、驾驶证、车牌。每一行是 [标签, 输入框, 清除按钮]。
 */
public class UserFillDataActivity extends BaseActivity {
	EditText firstInput;
	EditText secondInput;
	EditText thirdInput;
	EditText fourthInput;
	EditText fifthInput;
	String mobile;
	String password;
	boolean noLogin;
	private Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userfilldata);
		mobile = getIntent().getStringExtra("mobile");
		password = getIntent().getStringExtra("password");
		// The extra key is spelled noLongin; a caller using any other spelling leaves noLogin
		// false.
		noLogin = getIntent().getBooleanExtra("noLongin", false);
		firstInput = bindRow(R.id.fill_data_sscard_layout);
		secondInput = bindRow(R.id.fill_data_ybcard_layout);
		thirdInput = bindRow(R.id.fill_data_gjjcard_layout);
		fourthInput = bindRow(R.id.fill_data_drive_layout);
		fifthInput = bindRow(R.id.fill_data_car_layout);
		submitButton = (Button) findViewById(R.id.fill_data_submit);
		submitButton.setOnClickListener(new FillDataSubmitListener(this));
		findViewById(R.id.fill_data_skip).setOnClickListener(new RefreshFillDataListener(this));
		((ImageView) findViewById(R.id.imageView_back)).setOnClickListener(new CloseActivityListener(this));
		// This is called before any text exists, so the button starts disabled.
		updateSubmitState();
		// The loader starts only after every input and listener is bound.
		new LoadUserDataThread(this, new LoadUserDataHandler(this, getMainLooper())).start();
	}

	private EditText bindRow(int rowId) {
		LinearLayout row = (LinearLayout) findViewById(rowId);
		// This relies on the row's child order: child 1 must be the EditText and child 2 the clear
		// button, or the cast and the wiring break.
		EditText input = (EditText) row.getChildAt(1);
		row.setOnClickListener(new FocusSiblingEditListener(this));
		row.getChildAt(2).setOnClickListener(new ClearSiblingTextListener(this));
		// Each watcher is given the input it watches, so one watcher class serves all five rows.
		input.addTextChangedListener(new ClearButtonTextWatcher(this, input));
		return input;
	}

	final void updateSubmitState() {
		// For example, only a car plate filled gives true, and all five empty gives false.
		boolean isEnabled = firstInput.length() > 0 || secondInput.length() > 0 || thirdInput.length() > 0
				|| fourthInput.length() > 0 || fifthInput.length() > 0;
		submitButton.setEnabled(isEnabled);
	}

	final void startRegistration(String socialCard, String medicalCard, String fundAccount,
			String driverLicense, String carPlate, String extra1, String extra2) {
		SaveFillDataHandler handler = new SaveFillDataHandler(this, getMainLooper());
		// The five values go to the thread in the same order they were received.
		new SaveFillDataThread(this, socialCard, medicalCard, fundAccount, driverLicense, carPlate, handler).start();
	}

	/**
	 * 把账号和密码交给登录页
	 */
	final void finishWithCredentials(String mobile, String password) {
		Intent intent = new Intent();
		// The mobile is returned under the username key.
		intent.putExtra("username", mobile);
		intent.putExtra("password", password);
		// For example, "abc" gives true, while null or "" gives false.
		intent.putExtra("registersuccess", password != null && password.length() > 0);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
