/*
 * Login screen that finds the username, password, remember toggle and button views, attaches one
 * listener object per view, and prefills the username from the stored session. A login result
 * coming back under LOGIN_REQUEST_CODE is turned into a LoginTask run with the returned
 * credentials. The back key asks for confirmation in a dialog instead of leaving at once.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class NewLoginActivity extends BaseActivity {
	
	EditText usernameEdit, passwordEdit;
	ImageView rememberIcon;
	private LinearLayout rememberLayout; 
	private Button loginButton, registerButton, forgetPasswordButton, serviceButton;

	ProgressDialog progressDialog;
	
	/**
	 * Reset to true on every setUpViews call; the remember icon shows ic_done when true and
	 * ic_do_not_disturb_alt when false.
	 */
	boolean rememberPassword = true;
	
	UserInfo userInfo = null;
	
	/**
	 * Request code matched in onActivityResult; a result under any other code is only passed on to
	 * super.
	 */
	final private int LOGIN_REQUEST_CODE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_newlogin);
		
		// findViews must run first, because setUpViews calls methods on every view field it fills.
		findViews();
		
		setUpViews();
		
	}
	
	private void findViews() {
		usernameEdit = (EditText) this.findViewById(R.id.username_edit);
		passwordEdit = (EditText) this.findViewById(R.id.password_edit);
		rememberIcon = (ImageView) this.findViewById(R.id.remember_image);
		rememberLayout = (LinearLayout) this.findViewById(R.id.remember_layout);
		loginButton = (Button) this.findViewById(R.id.login_button);
		registerButton = (Button) this.findViewById(R.id.register_button);
		forgetPasswordButton = (Button) this.findViewById(R.id.forget_password_button);
		serviceButton = (Button) this.findViewById(R.id.login_customer_service);
	}
	
	private void setUpViews() {
		usernameEdit.addTextChangedListener(usernameWatcher);
		passwordEdit.addTextChangedListener(passwordWatcher);
		
		rememberLayout.setOnClickListener(rememberClickListener);
		loginButton.setOnClickListener(loginClickListener);
		registerButton.setOnClickListener(registerClickListener);
		forgetPasswordButton.setOnClickListener(forgetPasswordClickListener);
		serviceButton.setOnClickListener(serviceClickListener);
		usernameEdit.setHintTextColor(getResources().getColor(R.color.login_field_text));
		passwordEdit.setHintTextColor(getResources().getColor(R.color.login_field_text));
		// This local shadows the userInfo field, which stays null here. The saved username
		// prefills the box unless the Intent carries otherUser set to true, in which case the box
		// is cleared; the password box is cleared every time.
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if (userInfo.getUsername() != null) {
			usernameEdit.setText(userInfo.getUsername());
		}
		else {
			usernameEdit.setText("");
		}
		Intent intent = getIntent();
		if (intent != null && intent.getBooleanExtra("otherUser", false)) {
			usernameEdit.setText(""); 
		}
		passwordEdit.setText("");
		rememberPassword = true;
		rememberIcon.setBackgroundResource(rememberPassword ? R.drawable.ic_done
				: R.drawable.ic_do_not_disturb_alt);
	}
	
	/**
	 * Field initializers run before onCreate, so all the listener fields below are already built
	 * when setUpViews attaches them.
	 */
	private TextWatcher usernameWatcher = new UsernameWatcher(this);
	
	private TextWatcher passwordWatcher = new PasswordWatcher(this);
	
	private View.OnClickListener rememberClickListener = new RememberToggleListener(this);
	
	private View.OnClickListener loginClickListener = new LoginClickListener(this);
	
	private View.OnClickListener registerClickListener = new RegisterClickListener(this);
	
	private View.OnClickListener forgetPasswordClickListener = new ForgotPasswordListener(this);
	
	private View.OnClickListener serviceClickListener = new ServiceClickListener(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
			String username = data.getStringExtra("username");
			String password = data.getStringExtra("password");
			// Both extras must be present; a missing username or password means no login attempt
			// and no message to the user.
			if(username != null && password!=null) {
				new LoginTask(NewLoginActivity.this).execute(username, password);
	        }
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// Replaces the default finish: the activity stays open until ExitDialogListener handles
		// the positive button.
		new AlertDialog.Builder(this).
			setTitle("提示").
			setMessage("您确定要退出应用程序吗?").
			setPositiveButton("确定", new ExitDialogListener(this)).
			setNegativeButton("取消", new NoOpDialogListener(this)).
			create().
			show();
		
	}
	
	private BroadcastReceiver exitReceiver = new LoginResultReceiver(this);
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
