/*
 * Shows a two-field activation form for collectively registered users and enables its submit
 * button only while both fields hold text. onCreate loads the session user and copies the idcard,
 * realname and username extras into package-visible fields. It then binds views and attaches
 * listeners; the watcher and listener classes receive this activity, so they can reach those
 * fields and inputs. bindViews must run before bindListeners, because the listeners and
 * updateSubmitState dereference the view fields.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class UserAuthByCollectiveActivity extends BaseActivity {

	String realName;
	String idCard;
	String userName;

	EditText firstInput;
	EditText secondInput;
	private Button submitButton;
	private ImageView backButton;
	private UserInfo userInfo;

	ProgressDialog progressDialog;
	Map<String, Object> params;

	/**
	 * Built during field initialization, before any view exists; it only becomes active once
	 * bindListeners attaches it to an input.
	 */
	private TextWatcher firstWatcher = new CollectiveFirstWatcher(this);
	private TextWatcher secondWatcher = new CollectiveSecondWatcher(this);

	/**
	 * True only when both inputs are non-empty; for example "12" and "" gives false, and a lone
	 * space counts as text. Enabled and clickable are kept equal.
	 */
	final void updateSubmitState() {
		boolean isEnabled = this.firstInput.getText().toString().length() > 0
				&& this.secondInput.getText().toString().length() > 0;
		this.submitButton.setEnabled(isEnabled);
		this.submitButton.setClickable(isEnabled);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_by_collective);
		userInfo = UserSessionManager.getInstance().loadUserInfo();
		if (getIntent() != null) {
			this.idCard = getIntent().getStringExtra("idcard");
			this.realName = getIntent().getStringExtra("realname");
			this.userName = getIntent().getStringExtra("username");
		}
		bindViews();
		bindListeners();
	}

	private void bindViews() {
		this.firstInput = (EditText) findViewById(R.id.auth_collective_reception_id_input);
		this.secondInput = (EditText) findViewById(R.id.auth_collective_fingerprint_id_input);
		this.submitButton = (Button) findViewById(R.id.auth_submit_button);
		this.backButton = (ImageView) findViewById(R.id.imageView_back);
	}

	private void bindListeners() {
		// Runs once before the watchers are attached, so the button starts out disabled for empty
		// fields.
		updateSubmitState();
		this.firstInput.addTextChangedListener(this.firstWatcher);
		this.secondInput.addTextChangedListener(this.secondWatcher);
		this.submitButton.setOnClickListener(new CollectiveSubmitListener(this));
		this.backButton.setOnClickListener(new CollectiveBackListener(this));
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
