/*
 * Password change form with old, new and confirm fields. initViews attaches PassSubmitListener to
 * the submit button and a back listener to the title bar. PersonPassHandler is built as
 * resultHandler and progressDialog starts as null, both in package-visible fields that the
 * listener and handler, built with this activity, can work from. The lifecycle overrides only call
 * the base class.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvalin.eshimin.utils.LayoutUtil;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 修改密码。
 */
public class PersonPassActivity extends BaseActivity {

	
	private ImageView backButton; //返回
	
	EditText oldPassEdit, newPassEdit, confirmPassEdit;
	
	private Button submitButton; //确认提交修改
	
	ProgressDialog progressDialog = null;
	
	//确认提交
	private View.OnClickListener submitClickListener = new PassSubmitListener(this);
	//结果处理
	Handler resultHandler = new PersonPassHandler(this);
	
	
	/**
	 * 初始化控件
	 */
	public void initViews(){
		//标题栏
		RelativeLayout title = (RelativeLayout)findViewById(R.id.navLayout);
		LayoutUtil.setTitleBarColor(title);
		backButton = (ImageView)findViewById(R.id.backButton);
		backButton.setOnClickListener(new PassBackClickListener(this));
		
		oldPassEdit = (EditText)findViewById(R.id.oldPassEdit);
		newPassEdit = (EditText)findViewById(R.id.newPassEdit);
		confirmPassEdit = (EditText)findViewById(R.id.confirmPassEdit);
		
		submitButton = (Button)findViewById(R.id.submitButton);
		// Submitting is left to PassSubmitListener. This class does not read the three fields
		// itself.
		submitButton.setOnClickListener(submitClickListener);
	}
	

	
	/**
	 * 创建
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//引入布局
		this.setContentView(R.layout.activity_personpass);
		
		//初始化控件
		initViews();		
	}
	
	/**
	 * 销毁
	 */
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 停止
	 */
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * 恢复
	 */
	public void onResume() {
		super.onResume();
	}
}
