/*
 * Shows the user's bound mobile number in masked form and offers to change or unbind it. Each
 * option starts a child screen for a result with the username and mobile extras. When a child
 * succeeds, this screen returns RESULT_OK to its caller with the outcome and closes. The back
 * button finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;

public class UserBindChangeMobileActivity extends BaseActivity {

	/**
	 * Used by onActivityResult to tell which child finished.
	 */
	private final int requestCodeUnbind = 1000;
	private final int requestCodeChange = 2000;
	private TextView usernameView;
	private TextView mobileView;
	private LinearLayout changeMobileLayout;
	private LinearLayout unbindLayout;
	private String userName = "";
	private String mobile = "";

	private View.OnClickListener changeMobileListener = new View.OnClickListener() {

		public void onClick(View v) {
			startChangeMobile();
		}
	};
	private View.OnClickListener unbindListener = new View.OnClickListener() {

		public void onClick(View v) {
			startUnbindMobile();
		}
	};

	private void bindViews() {
		this.usernameView = (TextView) findViewById(R.id.bind_mobile_username);
		this.mobileView = (TextView) findViewById(R.id.bind_mobile_status);
		this.changeMobileLayout = (LinearLayout) findViewById(R.id.bind_mobile_change_layout);
		this.unbindLayout = (LinearLayout) findViewById(R.id.bind_mobile_unbind_layout);
	}

	private void populateViews() {
		this.usernameView.setText(this.userName);
		// Masking is done by MaskUtil with arguments 3 and 4; the same call is repeated after a
		// successful change.
		this.mobileView.setText("已绑定" + MaskUtil.mask(this.mobile, 3, 4));
		this.changeMobileLayout.setOnClickListener(this.changeMobileListener);
		this.unbindLayout.setOnClickListener(this.unbindListener);
	}

	/**
	 * Both children get the current username and mobile; the result comes back through
	 * onActivityResult under requestCodeChange.
	 */
	final void startChangeMobile() {
		Intent intent = new Intent(this, UserChangeMobileActivity.class);
		intent.putExtra("username", this.userName);
		intent.putExtra("mobile", this.mobile);
		startActivityForResult(intent, this.requestCodeChange);
	}

	final void startUnbindMobile() {
		Intent intent = new Intent(this, UserUnBindMobileActivity.class);
		intent.putExtra("username", this.userName);
		intent.putExtra("mobile", this.mobile);
		startActivityForResult(intent, this.requestCodeUnbind);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful unbind returns the previous number under the "unbind" key, not "mobile".
		if (resultCode == RESULT_OK && requestCode == requestCodeUnbind) {
			Intent intent = new Intent();
			intent.putExtra("unbind", this.mobile);
			setResult(RESULT_OK, intent);
			finish();
		}
		if (resultCode == RESULT_OK && requestCode == requestCodeChange) {
			// A successful change with no data intent is ignored and the screen stays open.
			// Otherwise the new number replaces this.mobile, the display is refreshed, and the
			// number is returned under "mobile".
			if (data != null) {
				this.mobile = data.getStringExtra("mobile");
				this.mobileView.setText("已绑定"
						+ MaskUtil.mask(this.mobile, 3, 4));
				Intent intent = new Intent();
				intent.putExtra("mobile", this.mobile);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_mobile_change_unbind);
		((ImageView) findViewById(R.id.imageView_back))
				.setOnClickListener(new View.OnClickListener(){
		
		public void onClick(View v)
		  {
		    UserBindChangeMobileActivity.this.finish();
		  }});
		// No null check on getIntent here, unlike the auth screens; a missing extra gives null
		// fields.
		this.userName = getIntent().getStringExtra("username");
		this.mobile = getIntent().getStringExtra("mobile");
		bindViews();
		populateViews();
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
