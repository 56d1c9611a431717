/*
 * Gesture-password login screen. onCreate installs LocusLoginInputListener for completed patterns
 * and LocusLoginFailListener for too many tries, binds the two hint buttons to the relogin and
 * other-user listeners, and starts SaveSocietyCodeRunnable on a new thread. A "scheme" extra is
 * forwarded straight to a home screen. The static instance lives from onCreate until onDestroy,
 * which also releases the pattern view.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.views.LocusPassWordView;

public class LocusLoginActivity extends BaseActivity {
	
	private static LocusLoginActivity instance;

	public static LocusLoginActivity getInstance() {
		return instance;
	}
	Context context;
	private FrameLayout lockLayout;
	
	
	@Override
	protected void onDestroy() {
		instance = null;
		clearPasswordView();
		super.onDestroy();
	}

	/**
	 * The null check turns every call after the first release into a no-op.
	 */
	public void clearPasswordView() {
		if(passwordView!=null) {
			passwordView.release();
			passwordView = null;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	LocusPassWordView passwordView;
	private String pendingScheme = "";

	@Override
	protected void onStop() {
		super.onStop();
	}

	private FrameLayout hintLayout;

	@Override
	protected void onResume() {
		super.onResume();
	}

	View.OnClickListener rightClickListener = new OtherUserLoginClickListener(this);

	View.OnClickListener leftClickListener = new ReloginClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate and setContentView so that the inflated
		// window uses it.
		setTheme(android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		super.onCreate(savedInstanceState);
		instance=this;
		setContentView(R.layout.activity_locus_login);
		context=this;
		hintLayout = (FrameLayout)findViewById(R.id.layout_hint);
		hintLayout.setVisibility(View.GONE);
		lockLayout = (FrameLayout)findViewById(R.id.layout_lock);
		setTitle("手势密码登陆");
		passwordView = (LocusPassWordView)findViewById(R.id.mylock);
		passwordView.setOnMaxTryListener( new LocusLoginFailListener(this) );

		passwordView.setOnCompleteListener(new LocusLoginInputListener(this));
		
		((TextView) findViewById(R.id.btn_hintleft)).setOnClickListener(leftClickListener);
		((TextView) findViewById(R.id.btn_hintright)).setOnClickListener(rightClickListener);
		if(getIntent().getStringExtra("scheme")!=null){
			Intent intent = null;
			// AppConfig.secureMode chooses which home activity receives the scheme, and NEW_TASK
			// with CLEAR_TASK starts it in a fresh task in place of the current one.
			if(AppConfig.secureMode) intent = new Intent(this, com.belvalin.eshimin.home.MainActivity.class);
			else intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("scheme", getIntent().getStringExtra("scheme"));
			startActivity(intent);
			finish();
		}
		// This thread is started even when the scheme branch has already called finish, because
		// finish does not end onCreate.
		new Thread( new SaveSocietyCodeRunnable(this) ).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		UserInfo userInfo = new UserInfo();
		userInfo.resume();
		// Stored user data is erased unless the user chose to keep it, and then the whole process
		// ends, not just this screen.
		if (!userInfo.getShouldSave()) {
			userInfo.remove();
			userInfo.setShouldSave(false);
		}
		System.exit(0);
		
	}
}
