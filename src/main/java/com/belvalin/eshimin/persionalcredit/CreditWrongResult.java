package com.belvalin.eshimin.persionalcredit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.belvalin.eshimin.R;

/**
 * The report could not be made for this user (reply code 401; the caller toasts the server's
 * message). Shows what to do and a button to call service.
 */
public class CreditWrongResult extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditwrongresult);
		((Button) findViewById(R.id.button_call_person)).setOnClickListener(new CreditCallClickListener(this));
	}
}
