/*
 * Collects a mobile number for a user who has none bound and hands off to the verification-code
 * screen. The username comes from the intent. The next layout is drawn enabled, with the bind
 * background, only while the input is non-empty. requestValidCode runs a background check whose
 * handler is bound to the main looper. startValidCodeActivity opens the code screen for a result.
 * When that screen succeeds, its mobile is passed back to this screen's caller with RESULT_OK and
 * this screen closes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class UserBindMobileActivity extends BaseActivity {

	private final int requestCodeValidCode = 2000;
	private TextView usernameView;
	private TextView mobileStatusView;
	private LinearLayout mobileInputLayout;
	EditText mobileEdit;
	ImageView nextButton;
	private LinearLayout nextLayout;
	private String userName = "";
	/**
	 * Built before the views exist; it is attached to mobileEdit in populateViews.
	 */
	private TextWatcher mobileWatcher = new BindMobileTextWatcher(this);
	private View.OnClickListener nextClickListener = new BindMobileSubmitListener(
			this);

	private void bindViews() {
		this.usernameView = (TextView) findViewById(R.id.bind_mobile_username);
		this.mobileStatusView = (TextView) findViewById(R.id.bind_mobile_status);
		this.mobileInputLayout = (LinearLayout) findViewById(R.id.bind_mobile_mobile_layout);
		this.mobileEdit = (EditText) findViewById(R.id.bind_mobile_mobile_edit);
		// Bound to the bind_valid_code_clear_button view, which populateViews gives
		// BindMobileClearListener.
		this.nextButton = (ImageView) findViewById(R.id.bind_valid_code_clear_button);
		this.nextLayout = (LinearLayout) findViewById(R.id.bind_mobile_next_layout);
	}

	/**
	 * The child gets both the typed mobile and the username; its result arrives under
	 * requestCodeValidCode.
	 */
	final void startValidCodeActivity(String mobile) {
		Intent intent = new Intent(this, UserBindValidCodeActivity.class);
		intent.putExtra("mobile", mobile);
		intent.putExtra("username", this.userName);
		startActivityForResult(intent, this.requestCodeValidCode);
	}

	private void populateViews() {
		this.usernameView.setText(this.userName);
		this.mobileStatusView.setText("未绑定");
		this.mobileInputLayout
				.setOnClickListener(new BindMobileFocusListener(this));
		this.nextButton.setOnClickListener(new BindMobileClearListener(this));
		this.mobileEdit.addTextChangedListener(this.mobileWatcher);
		this.nextLayout.setOnClickListener(this.nextClickListener);
	}

	/**
	 * The handler is created with the mobile so it can use that number once the thread reports
	 * back; both classes get this activity.
	 */
	final void requestValidCode(String mobile) {
		BindMobileCheckHandler handler = new BindMobileCheckHandler(this,
				getMainLooper(), mobile);
		BindMobileCheckThread thread = new BindMobileCheckThread(this, mobile,
				handler);
		thread.start();
	}

	/**
	 * Background and enabled state always change together; for example an empty input shows the
	 * off background and blocks clicks on the next layout.
	 */
	final void updateNextButton() {
		boolean isEnabled = this.mobileEdit.getText().toString().length() > 0;

		if (isEnabled) {
			this.nextLayout.setBackgroundResource(R.drawable.bg_button_bind);
		} else {
			this.nextLayout.setBackgroundResource(R.drawable.bg_button_bind_off);
		}
		this.nextLayout.setEnabled(isEnabled);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A success without a data intent leaves this screen open and sets no result.
		if (resultCode == RESULT_OK && requestCode == requestCodeValidCode) {
			if (data != null) {
				String mobile = data.getStringExtra("mobile");
				Intent intent = new Intent();
				intent.putExtra("mobile", mobile);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_mobile_input);
		((ImageView) findViewById(R.id.imageView_back))
				.setOnClickListener(new BindMobileCloseListener(this));
		userName = getIntent().getStringExtra("username");
		bindViews();
		populateViews();
		// Called once after the views are bound, so the next layout starts disabled for the empty
		// input.
		updateNextButton();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
