/*
 * Shows the activation form for users who have a running number and a second number, with info
 * icons and a popup view. onCreate loads the session user and copies the idcard, realname and
 * username extras. It inflates the popup layout before binding views and listeners, because
 * bindListeners attaches handlers to the popup view and its back button. Every listener and
 * watcher class gets this activity and works through its package-visible fields. The submit button
 * is enabled only while both inputs are non-empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class UserAuthByRunningNoActivity extends BaseActivity {

	String userName;
	String idCard;
	String realName;
	EditText firstInput;
	EditText secondInput;
	private Button submitButton;
	private ImageView backButton;
	LinearLayout containerLayout;
	private ImageView firstIconView;
	private ImageView secondIconView;
	Map<String, Object> params;
	ProgressDialog progressDialog;
	PopupWindow popupWindow;
	View popupView;
	private ImageView popupBackButton;

	private UserInfo userInfo;
	/**
	 * Created at field initialization, before views exist; the watchers only act after
	 * bindListeners attaches them.
	 */
	private TextWatcher firstWatcher = new RunningNoFirstWatcher(this);
	private TextWatcher secondWatcher = new RunningNoSecondWatcher(this);

	private void bindViews() {
		this.firstInput = (EditText) findViewById(R.id.auth_running_no_input);
		this.secondInput = (EditText) findViewById(R.id.auth_5876no_input);
		this.submitButton = (Button) findViewById(R.id.auth_submit_button);
		this.backButton = (ImageView) findViewById(R.id.imageView_back);
		this.containerLayout = (LinearLayout) findViewById(R.id.auth_running_no_container);
		this.firstIconView = (ImageView) findViewById(R.id.auth_running_no_icon_1);
		this.secondIconView = (ImageView) findViewById(R.id.auth_running_no_icon_2);
	}

	/**
	 * Both inputs must hold at least one character; for example "A1" and "" leaves the button
	 * disabled and unclickable.
	 */
	final void updateSubmitState() {
		boolean isEnabled = this.firstInput.getText().toString().length() > 0
				&& this.secondInput.getText().toString().length() > 0;
		this.submitButton.setEnabled(isEnabled);
		this.submitButton.setClickable(isEnabled);
	}

	private void bindListeners() {
		updateSubmitState();
		this.firstInput.addTextChangedListener(this.firstWatcher);
		this.secondInput.addTextChangedListener(this.secondWatcher);
		// popupView and popupBackButton must already be set in onCreate, or these calls
		// dereference null.
		this.popupView
				.setOnClickListener(new RunningNoPopupShowListener(this));
		this.firstIconView
				.setOnClickListener(new RunningNoFirstIconListener(this));
		this.secondIconView
				.setOnClickListener(new RunningNoSecondIconListener(this));
		this.popupBackButton
				.setOnClickListener(new RunningNoPopupBackListener(this));
		this.submitButton.setOnClickListener(new RunningNoSubmitListener(this));
		this.backButton.setOnClickListener(new RunningNoBackListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_by_running_no);
		AppLogger.log("UserAuthByRunningNoActivity->onCreate()");

		// Inflated with no parent, so it is not part of the activity layout. Its imageView_back is
		// looked up inside this separate tree, so popupBackButton is a different view from the
		// activity's backButton even though the id is the same.
		this.popupView = LayoutInflater.from(this).inflate(
				R.layout.popup_auth_running_number, null);
		this.popupBackButton = (ImageView) popupView
				.findViewById(R.id.imageView_back);
		userInfo = UserSessionManager.getInstance().loadUserInfo();

		// Any missing extra leaves its field null.
		if (getIntent() != null) {
			this.idCard = getIntent().getStringExtra("idcard");
			this.realName = getIntent().getStringExtra("realname");
			this.userName = getIntent().getStringExtra("username");
		}
		bindViews();
		bindListeners();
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
