/*
 * Shows the account security entries (locus password, change password, mobile binding and logout)
 * with status labels derived from the session's UserInfo. It keeps those labels and the stored
 * UserInfo in step with results that come back under request codes 1000 and 2000. All four entries
 * share one click listener, which is built in the constructor. A static field refers to the live
 * instance from onCreate until that same instance is destroyed.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class PersonSecureActivity extends BaseActivity {

	private ImageView backButton;
	private LinearLayout changePasswordLayout;
	private LinearLayout mobileBindLayout;
	private LinearLayout logoutLayout;

	private LinearLayout locusPasswordLayout;
	private TextView locusPasswordStatus;
	TextView mobileStatus;

	private  View.OnClickListener clickListener;
	/**
	 * onActivityResult matches these two request codes: 1000 refreshes the locus password label,
	 * and 2000 updates the mobile binding.
	 */
	private final int locusRequestCode = 1000;
	private final int mobileRequestCode = 2000;

	/**
	 * Set in onCreate. onDestroy clears it only if it still points to the instance being
	 * destroyed, so destroying an older instance does not wipe a newer one.
	 */
	private static Activity activityInstance;

	public PersonSecureActivity() {
		super();
		// The constructor runs before onCreate, so the listener already exists when initViews
		// attaches it.
		clickListener = new PersonSecureClickListener(this);
	}

	public void initViews() {

		backButton = (ImageView) findViewById(R.id.title_bar_icon_back);
		backButton.setOnClickListener(new PersonSecureBackListener(this));

		locusPasswordLayout = (LinearLayout) findViewById(R.id.locus_password_layout);
		locusPasswordStatus = (TextView) findViewById(R.id.locus_password_status);

		changePasswordLayout = (LinearLayout) findViewById(R.id.changepassword_layout);
		mobileBindLayout = (LinearLayout) findViewById(R.id.mobile_bind_layout);
		mobileStatus = (TextView) findViewById(R.id.mobile_status);

		logoutLayout = (LinearLayout) findViewById(R.id.secure_logout_layout);

		locusPasswordLayout.setOnClickListener(clickListener);
		changePasswordLayout.setOnClickListener(clickListener);
		mobileBindLayout.setOnClickListener(clickListener);
		logoutLayout.setOnClickListener(clickListener);

		// The locus label reads "set" only for a non-empty locus password. The mobile label reads
		// "bound" only when the mobile number is non-blank after trim, so "  " shows as unbound. A
		// null UserInfo gives "not set" and "unbound".
		UserInfo ui = UserSessionManager.getInstance().loadUserInfo();

		if (ui != null && ui.getLocusPassword() != null && ui.getLocusPassword().length() > 0) {
			locusPasswordStatus.setText("已设置");
		} else {
			locusPasswordStatus.setText("未设置");
		}

		if (ui != null) {
			if (ui.getMobile() != null && ui.getMobile().trim().length() != 0) {
				mobileStatus.setText("已绑定");
			} else {
				mobileStatus.setText("未绑定");
			}
		} else {
			mobileStatus.setText("未绑定");
		}

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled. Any other result leaves the labels and stored data
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == locusRequestCode) {
				// The user info is re-read from the session so the label reflects the stored state
				// after the password screen returns.
				UserInfo ui = UserSessionManager.getInstance().loadUserInfo();

				if (ui != null && ui.getLocusPassword() != null && ui.getLocusPassword().length() > 0) {
					locusPasswordStatus.setText("已设置");
				} else {
					locusPasswordStatus.setText("未设置");
				}

				// A gotoLogin extra of true is passed up the stack. This activity returns
				// RESULT_OK with the same extra and finishes.
				if (data != null) {
					boolean gotoLogin = data.getBooleanExtra("gotoLogin", false);
					if (gotoLogin) {
						Intent intent = new Intent();
						intent.putExtra("gotoLogin", true);
						this.setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}
			}

			if (requestCode == mobileRequestCode && data != null) {
				// Only the presence of the "unbind" key matters, not its value. An unbind clears
				// the mobile to "" and sets the bind flag false. Otherwise the "mobile" extra is
				// stored and the flag set true. getStringExtra gives null when that extra is
				// missing.
				if (data.hasExtra("unbind")) {
					mobileStatus.setText("未绑定");
					UserInfo refreshUI = UserSessionManager.getInstance().loadUserInfo();
					if (refreshUI != null) {
						refreshUI.setMobile("");
						refreshUI.setBindMobile(false);
						refreshUI.save();
					}
				} else {
					mobileStatus.setText("已绑定");
					String mobile = data.getStringExtra("mobile");
					UserInfo refreshUI = UserSessionManager.getInstance().loadUserInfo();
					if (refreshUI != null) {
						refreshUI.setMobile(mobile);
						refreshUI.setBindMobile(true);
						refreshUI.save();
					}
				}
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.person_secure_personinfo);
		initViews();

		activityInstance = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (activityInstance == this) {
			activityInstance = null;
		}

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
