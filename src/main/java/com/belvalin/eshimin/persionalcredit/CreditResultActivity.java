package com.belvalin.eshimin.persionalcredit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.belvalin.eshimin.R;

/**
 * The user's credit report summary: report number, time, name and id card (extras reportnumber,
 * createtime, name, idcard; flag 1). The report number is kept in the preferences "creditreport"
 * as hasReport, so the portal opens the report at once next time; "获取最新报告" queries again.
 */
public class CreditResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditresult);
		String number = getIntent().getStringExtra("reportnumber");
		((TextView) findViewById(R.id.textview_result_num_detail)).setText(number);
		((TextView) findViewById(R.id.textview_result_time_detail)).setText(getIntent().getStringExtra("createtime"));
		((TextView) findViewById(R.id.textview_result_name_detail)).setText(getIntent().getStringExtra("name"));
		((TextView) findViewById(R.id.textview_result_creditcard_detail)).setText(getIntent().getStringExtra("idcard"));
		if (number != null) {
			getSharedPreferences("creditreport", Context.MODE_PRIVATE).edit().putString("hasReport", number).commit();
		}
		((Button) findViewById(R.id.button_get_newestreport)).setOnClickListener(new NewestReportClickListener(this));
	}
}
