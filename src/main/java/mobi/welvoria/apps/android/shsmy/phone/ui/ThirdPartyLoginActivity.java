/*
 * Login screen used when a third-party call arrives without a user session. It initialises the
 * session manager and reads the caller's package and class names from the extras under either of
 * two key spellings. It then looks up the username, password and login views and gives the login
 * button a ThirdPartyLoginClickListener that holds this activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

public class ThirdPartyLoginActivity extends BaseActivity {
	EditText usernameInput;
	EditText passwordInput;
	private ImageButton loginButton;
	String savedUsername;
	String savedPassword;
	/**
	 * These package-private fields stay reachable from ThirdPartyLoginClickListener, which
	 * receives this activity.
	 */
	Bundle extras;
	ProgressDialog progressDialog;
	String packageName;
	String className;
	
    private void initViews() {
        usernameInput = (EditText) findViewById(R.id.accout_name_input); 
        passwordInput = (EditText) findViewById(R.id.account_password_input);
        loginButton = (ImageButton) findViewById(R.id.button_login);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.log("ThirdPartyLoginActivity->onCreate()");
		UserSessionManager.getInstance().init(getApplicationContext(), null);
		setContentView(R.layout.fragment_third_party_login);
		
		extras = getIntent().getExtras();
		
		// full_className takes priority over className, and packageName over package_name.
		if (extras.getString("packageName") != null) {
			packageName = extras.getString("packageName");
		} else {
			packageName = extras.getString("package_name");
		}
		
		if (extras.getString("full_className") != null) {
			className = extras.getString("full_className");
		} else {
			className = extras.getString("className");
		}
		
		// Views are looked up only after setContentView, and the listener is attached only after
		// initViews has set loginButton.
		initViews();

		loginButton.setOnClickListener(new ThirdPartyLoginClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppLogger.log("ThirdPartyLoginActivity->onDestroy()");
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
