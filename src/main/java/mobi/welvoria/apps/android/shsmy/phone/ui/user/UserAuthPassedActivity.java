/*
 * Shows a confirmation of passed identity authentication: the real name, a masked ID card number
 * and, when tracing is enabled, the verification method. onCreate reads the realName and idCard
 * extras, plus verifyType and the status only when AppConfig.tracingEnabled is set. It then binds
 * views and fills them. The back button's listener gets this activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class UserAuthPassedActivity extends BaseActivity {

	private TextView realNameView;
	private TextView maskedIdCardView;
	private ImageView backButton;
	private String realName;
	private String idCard;
	private String verifyType;
	private int authStatus;
	private TextView methodView;
	private TextView resultView;

	private void bindViews() {
		this.realNameView = (TextView) findViewById(R.id.auth_passed_real_name_content);
		this.maskedIdCardView = (TextView) findViewById(R.id.auth_passed_id_card_content);
		this.backButton = (ImageView) findViewById(R.id.imageView_back);
		this.methodView = (TextView) findViewById(R.id.auth_passed_method_content);
		this.resultView = (TextView) findViewById(R.id.auth_passed_method_result);
	}

	private void populateViews() {
		// Method and result texts are set only for verifyType "1", and that can only happen when
		// tracing was enabled in onCreate.
		if (verifyType != null && verifyType.equals("1")) {
			// Status 3 and 4 pick the two face-recognition labels. Any other status leaves the
			// method text untouched, but the approved result is still shown.
			if (authStatus == 3) {
				methodView.setText("人脸识别");
			} else if (authStatus == 4) {
				methodView.setText("人脸识别人工审核");
			}
			resultView.setText("审核通过");
		}
		// Keeps the first and last character with 16 asterisks between them, whatever the length;
		// for example "A23456789012345678" becomes "A****************8". A one-character value is
		// repeated at both ends. Values that are null or blank after trimming leave the view as
		// laid out, and a value that passes the check is masked untrimmed.
		String wholeText = this.idCard;
		if (wholeText != null && !wholeText.trim().equals("")) {
			String maskedIdCard = wholeText.substring(0, 1);
			maskedIdCard += "****************";
			maskedIdCard += wholeText.subSequence(wholeText.length() - 1,
					wholeText.length());
			this.maskedIdCardView.setText(maskedIdCard);
		}
		this.realNameView.setText(this.realName);
		this.backButton.setOnClickListener(new AuthPassedCloseListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_method_passed);
		if (getIntent() != null) {
			this.realName = getIntent().getStringExtra("realName");
			this.idCard = getIntent().getStringExtra("idCard");
			if (AppConfig.tracingEnabled) {
				verifyType = getIntent().getStringExtra("verifyType");
				if (verifyType != null && verifyType.equals("1")) {
					// Falls back to 4 when the extra is absent, which shows the manual-review
					// label.
					authStatus = getIntent().getIntExtra(
							"CAAuthenticationStatus", 4);
				}
			}
		}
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
