package com.belvalin.eshimin;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows the company account layout; this activity has no other logic.
		setContentView(R.layout.activity_company_account);
	
	}
}
