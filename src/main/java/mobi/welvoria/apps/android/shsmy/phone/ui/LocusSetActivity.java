/*
 * Screen for setting a gesture password. onCreate hands completed patterns to
 * LocusSetInputListener, routes both the cancel and re-input buttons through a single
 * LocusSetClickListener, and starts SaveUserCodeRunnable on a new thread. The static instance is
 * set in onCreate and cleared in onDestroy.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.LocusPassWordView;

public class LocusSetActivity extends BaseActivity {

	private static LocusSetActivity instance;
	
	public static LocusSetActivity getInstance() {
		return instance;
	}

	LocusPassWordView passwordView;
	String firstPassword;

	final void showToast(String message) {
		SingleToastUtil.makeToast(this, message, Toast.LENGTH_LONG).show();
	}
	
	public void clearPasswordView() {
		if(passwordView!=null) {
			passwordView.release();
			passwordView = null;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The pattern view is released here on every finish, including the one from onBackPressed,
		// because onDestroy does not release it.
		clearPasswordView();
	}
	
	@Override
	public void onBackPressed() {
		// Uses the same cleanup as the login screen, so user data not flagged for saving is
		// removed, but here only this activity closes.
		UserInfo userInfo = new UserInfo();
		userInfo.resume();
		if (!userInfo.getShouldSave()) {
			userInfo.remove();
			userInfo.setShouldSave(false);
		}
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		setContentView(R.layout.activity_locus_set);
		setTitle("设置手势密码");
		passwordView = (LocusPassWordView)findViewById(R.id.mylock);
		passwordView.setOnCompleteListener(new LocusSetInputListener(this));
		
		LocusSetClickListener clickListener = new LocusSetClickListener(this);
		((TextView) findViewById(R.id.btn_cancel)).setOnClickListener(clickListener);
		((TextView) findViewById(R.id.btn_reinput)).setOnClickListener(clickListener);
		new Thread(new SaveUserCodeRunnable(this)).start();
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
