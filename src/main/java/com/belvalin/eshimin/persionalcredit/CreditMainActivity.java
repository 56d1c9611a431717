package com.belvalin.eshimin.persionalcredit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.belvalin.eshimin.R;

/**
 * 个人信用报告 home: what the report is, the condition to query it (real-name level 80) and the
 * query button. The query asks /credit/app/getPdf; CreditReportResultHandler opens the result.
 */
public class CreditMainActivity extends Activity {
	TextView detailText;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditinvestigation);
		String title = getIntent().getStringExtra("title");
		setTitle(title == null ? "个人信用报告" : title);
		detailText = (TextView) findViewById(R.id.textview_detail);
		Button headDetail = (Button) findViewById(R.id.button_head_detail);
		headDetail.setOnClickListener(new CreditDetailClickListener(this));
		Button check = (Button) findViewById(R.id.button_check);
		check.setOnClickListener(new CreditCheckClickListener(this));
	}
}
