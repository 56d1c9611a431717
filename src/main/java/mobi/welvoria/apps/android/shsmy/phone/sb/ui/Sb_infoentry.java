package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

/**
 * Form with four text inputs. Affair type and organ code come from Intent extras.
 */
public class Sb_infoentry extends BaseActivity {
	
	Context context;
	private ImageView backButton;
	private ImageView secondImage;
	private Button submitButton;
	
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
		
		setContentView(2130968907);
		context = this;

		// Must come before readFormData, which reads text from the input fields.
		bindViews();
		// Runs right after the views are bound, so the four texts hold what the inputs contain at
		// creation. Edits made later are not in these fields unless they are read again.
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
		
		firstText = firstInput.getText().toString();
		secondText = secondInput.getText().toString();
		thirdText = thirdInput.getText().toString();
		fourthText = fourthInput.getText().toString();
		
	}


	private void bindViews() {
		backButton = (ImageView) findViewById(2131756362);
		secondImage = (ImageView) findViewById(2131756363);
		submitButton = (Button) findViewById(2131756378);
		firstInput = (EditText) findViewById(2131756368);
		secondInput = (EditText) findViewById(2131756371);
		thirdInput = (EditText) findViewById(2131756374);
		fourthInput = (EditText) findViewById(2131756377);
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
