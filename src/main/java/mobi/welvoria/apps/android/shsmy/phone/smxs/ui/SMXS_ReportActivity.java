package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.CustomApplication;

/**
 * 事件报告类
 */
public class SMXS_ReportActivity extends BaseActivity {
	private ImageView backButton;//关闭按钮
	private LinearLayout submitButton;//提交按钮
	private TextView userNameText;//用户名称
	private TextView dateText;//日期
	EditText contentInput;//内容
	
	private TextView cityText;//城市
	
	private ImageView photoOne;
	private ImageView photoTwo;
	private ImageView photoThree;
	private ImageView photoFour;
	
	/**
	 * Request codes for activity results. Keeping them distinct lets onActivityResult tell the
	 * results apart.
	 */
	int requestPick = 256;
	int requestCrop = 512;
	private int requestCamera = 768;
	private int requestPreview = 1024;
	
	CustomApplication app = null;
	
	private String draft = "";
	
	/**
	 * One listener is shared by all four photo slots and receives whichever view was clicked.
	 */
	private View.OnClickListener photoClickListener = new ReportPhotoPickListener(this);
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 仅在预览请求成功返回时进入，目前不做处理
		if (resultCode == Activity.RESULT_OK &&
				requestCode != this.requestPick &&
				requestCode != this.requestCrop &&
				requestCode != this.requestCamera &&
				requestCode == this.requestPreview) {
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smxs_report);
		
		backButton = (ImageView) findViewById(R.id.smxs_title_back);
		backButton.setOnClickListener(new ReportCloseListener(this));//注册关闭按钮事件处理
		
		userNameText = (TextView) findViewById(R.id.smxs_title_bright_text);//用户名称
		dateText = (TextView) findViewById(R.id.event_date_text);//日期
		
		contentInput = (EditText) findViewById(R.id.content_input);//内容
		
		cityText = (TextView) findViewById(R.id.address_text);//所在城市

		photoOne = (ImageView) findViewById(R.id.photo_one);
		photoTwo = (ImageView) findViewById(R.id.phono_two);
		photoThree = (ImageView) findViewById(R.id.photo_three);
		photoFour = (ImageView) findViewById(R.id.photo_four);
		
		//得用户名称
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		// If no user is in the session, the name field keeps its layout text.
		if(userInfo != null) {
			userNameText.setText(userInfo.getUsername());
		}
		
		//得当前日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		
		// Formats the current time in the default time zone as four-digit year, month and day
		// separated by dots.
		dateText.setText("" + sdf.format(new Date()));
		
		app = CustomApplication.getInstance();
		
		app = CustomApplication.getInstance();
		
		cityText.setText(app.token);//所在城市
		
		photoOne.setOnClickListener(this.photoClickListener);
		photoTwo.setOnClickListener(this.photoClickListener);
		photoThree.setOnClickListener(this.photoClickListener);
		photoFour.setOnClickListener(this.photoClickListener);
		
		submitButton = (LinearLayout) findViewById(R.id.report_button);
		submitButton.setOnClickListener(new ReportSubmitListener(this));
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
