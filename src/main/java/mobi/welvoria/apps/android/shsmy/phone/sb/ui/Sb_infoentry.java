/*
 * Shows a four-field entry form and passes submission and back navigation to separate
 * click-listener objects that each receive this activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class Sb_infoentry extends BaseActivity {
	
	Context context;
	private ImageView backButton;
	private ImageView secondImage;
	private Button submitButton;
	
	/**
	 * Copied from the launching Intent in readFormData; a missing extra leaves the field null.
	 */
	String organCode;
	String affairsType;
	String firstText;
	String secondText;
	String thirdText;
	String fourthText;
	
	private EditText firstInput;
	private EditText secondInput;
	private EditText thirdInput;
	private EditText fourthInput;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.sb_infoentry);
		context = this;

		// Order matters here: readFormData dereferences the four inputs, and they are null until
		// bindViews looks them up.
		bindViews();
		readFormData();
		bindListeners();
	}


	private void bindListeners() {
		submitButton.setOnClickListener(new InfoEntryDetailClickListener(this));
		backButton.setOnClickListener(new InfoEntryFinishClickListener(this));	
	}


	private void readFormData() {
		affairsType = getIntent().getStringExtra("affairstype");
		organCode = getIntent().getStringExtra("organcode");
		
		// Captured once during onCreate, so these strings hold the text the layout starts with,
		// not what the user types afterwards.
		firstText = firstInput.getText().toString();
		secondText = secondInput.getText().toString();
		thirdText = thirdInput.getText().toString();
		fourthText = fourthInput.getText().toString();
		
	}


	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.entry_back);
		secondImage = (ImageView) findViewById(R.id.entry_search);
		submitButton = (Button) findViewById(R.id.entry_appoint_or_handle);
		firstInput = (EditText) findViewById(R.id.ed_name);
		secondInput = (EditText) findViewById(R.id.ed_idno);
		thirdInput = (EditText) findViewById(R.id.ed_date);
		fourthInput = (EditText) findViewById(R.id.ed_time);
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
