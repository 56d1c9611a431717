/*
 * Activity that shows an appointment reminder for the order id in the "orderId" intent extra. It
 * loads the details with AppointRemindLoader on a new thread behind a progress dialog, and
 * fillViews writes them into the text views. The button opens Sb_appointment with "fromMain" false
 * under request code 1001. When that screen returns RESULT_OK, this activity passes RESULT_OK to
 * its own caller and finishes.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class Sb_appoint_remind extends BaseActivity implements
		View.OnClickListener {
	String orderId;
	String patientName;
	Context context;
	/** loading dialog */
	ProgressDialog loadingDialog;
	String weekDay;
	String date;
	String time;
	String hospital;
	String department;
	String doctor;
	String status; // 就诊状态
	String orderCode;

	private TextView dateView;// 日期
	private TextView nameView;// 病患名字
	private TextView hospitalView;// 院区
	private TextView departmentView;// 科室
	private TextView timeView;// 时间
	private TextView doctorView;// 医生
	private Button appointButton;

	private void initViews() {
		appointButton = (Button) findViewById(R.id.sb_appoint_button);
		dateView = (TextView) findViewById(R.id.sb_time);
		nameView = (TextView) findViewById(R.id.sb_appoint_name);
		hospitalView = (TextView) findViewById(R.id.sb_department);
		departmentView = (TextView) this.findViewById(R.id.sb_doctor);
		timeView = (TextView) this.findViewById(R.id.sb_status);
		doctorView = (TextView) this.findViewById(R.id.sb_number);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks are needed: the request code must match the 1001 used when the button starts
		// Sb_appointment.
		if (resultCode == RESULT_OK && requestCode == 1001) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.sb_back_icon:
			break;
		case R.id.sb_appoint_button:
			// context is set in onCreate, before any click can arrive.
			Intent intent = new Intent(context, Sb_appointment.class);
			intent.putExtra("fromMain", false);
			Sb_appoint_remind.this.startActivityForResult(intent, 1001);
			break;
		default:
			break;
		}
	}

	private void bindEvents() {
		appointButton.setOnClickListener(this);
	}

	/** detail path */
	private final String detailPath = "rest/ebs/affairsorder/detail/";

	/**
	 * Built during construction with this, before onCreate has looked up the views.
	 */
	Handler handler = new AppointRemindHandler(this);

	final void fillViews() {
		// The view found as sb_time receives weekDay; the full date and time go to timeView.
		dateView.setText(weekDay);
		nameView.setText(patientName);
		hospitalView.setText(hospital);
		departmentView.setText(department);
		// Joins date and time with one space, so "D" and "T" give "D T". A null part shows as
		// "null".
		timeView.setText(date + " " + time);
		doctorView.setText(doctor);
	}
	private void loadData() {
		orderId = getIntent().getStringExtra("orderId");
		loadingDialog = new ProgressDialog(context);
		loadingDialog.setMessage("加载中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		new Thread(loadTask).start();
	}

	/**
	 * Declared below loadData, but field initializers run at construction, so loadTask is set
	 * before onCreate calls loadData.
	 */
	private Runnable loadTask = new AppointRemindLoader(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sb_remind);
		context = this;
		// Views are looked up before loadData and bindEvents, which need them.
		initViews();
		loadData();
		bindEvents();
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
