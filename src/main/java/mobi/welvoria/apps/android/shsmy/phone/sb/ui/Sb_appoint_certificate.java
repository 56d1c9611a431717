/*
 * Activity that shows the appointment certificate for the order id in the "orderId" intent extra.
 * onCreate binds the views, then loadData shows a progress dialog and starts AppointDetailLoader
 * on a new thread. loadData also loads the user's avatar into the round image, and bindEvents then
 * gives the back icon CertificateCloseListener. fillViews copies the string fields into the text
 * views, so those fields must be filled before it runs.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AppUtils;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.CircularImage;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

/**
 * 查看预约凭证
 */
public class Sb_appoint_certificate extends BaseActivity {
	Context context;
	String orderId;
	String patientName;
	String affairTime;
	String hospital;
	String department;
	String doctor;
	String status;
	String number;
	String orderCode;

	ProgressDialog loadingDialog;

	private TextView titleView;// 标题显示
	private TextView nameView;// 病患名称
	private TextView timeView;// 时间
	private TextView hospitalView;// 医院名称
	private TextView addressView;// 院区名称
	private TextView departmentView;// 科室名称
	private TextView doctorView;// 医生名称
	private TextView statusView;// 预约情况
	private TextView numberView;// 就诊号
	private ImageView backIcon;
	private CircularImage avatarImage;// 头像

	/** detail path */
	private final String detailPath = "rest/ebs/affairsorder/detail/";

	/**
	 * The handler, loader and listener are built during construction with this, before onCreate,
	 * so none of the views exist yet when their constructors run.
	 */
	Handler handler = new AppointCertificateHandler(this);

	private Runnable loadTask = new AppointDetailLoader(this);

	private View.OnClickListener clickListener = new CertificateCloseListener(this);

	/**
	 * orderId is read before the thread starts, so the loader can use it.
	 */
	private void loadData() {
		orderId = getIntent().getStringExtra("orderId");
		// Needs context, which onCreate sets before calling here. Touches outside the dialog do
		// not close it.
		loadingDialog = new ProgressDialog(context);
		loadingDialog.setMessage("加载中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		new Thread(loadTask).start();
		// Needs avatarImage, which is why initViews runs before loadData.
		ImageCacheUtils.loadImageAsync(this, avatarImage,
				AppUtils.getHeadPic());
	}

	private void bindEvents() {
		backIcon.setOnClickListener(clickListener);
	}

	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.sb_back_icon);
		titleView = (TextView) findViewById(R.id.sb_appoint_title);
		nameView = (TextView) findViewById(R.id.sb_name);
		timeView = (TextView) findViewById(R.id.sb_time);
		hospitalView = (TextView) findViewById(R.id.sb_organ);
		addressView = (TextView) findViewById(R.id.sb_region);
		departmentView = (TextView) findViewById(R.id.sb_department);
		doctorView = (TextView) findViewById(R.id.sb_doctor);
		statusView = (TextView) findViewById(R.id.sb_status);
		numberView = (TextView) findViewById(R.id.sb_number);
		avatarImage = (CircularImage) findViewById(R.id.sb_head_icon);
	}

	/**
	 * Reads the fields as they stand, so unset ones show as empty. Runs on the UI thread because
	 * it changes views.
	 */
	protected void fillViews() {
		titleView.setText(AppUtils.getUserName());
		nameView.setText(patientName);
		timeView.setText(affairTime);
		hospitalView.setText(AppUtils.getUserName());
		addressView.setText(hospital);
		departmentView.setText(department);
		doctorView.setText(doctor);
		statusView.setText(status);
		numberView.setText(number);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sb_appoint_certificate);
		context = this;
		// initViews must come first, because loadData and bindEvents use the views it looks up.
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
