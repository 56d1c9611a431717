/*
 * Sets or verifies a gesture password drawn on a LocusPassWordView. onCreate checks the stored
 * locus password: if there is none the screen asks for a new pattern and shows the hint row, and
 * otherwise it asks for the old pattern first. The isSettingNew flag and the tempPassword field
 * are package-visible state that the pattern and click listeners, built with this activity, can
 * work from. finish releases the pattern view after the base class finishes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.eshimin.utils.LayoutUtil;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.LocusPassWordView;

/**
 * 绘制手势密码
 */
public class PersonLocusSetActivity extends BaseActivity {

	private ImageView backButton;

	/**
	 * 手势密码控件
	 */
	LocusPassWordView lockView;
	
	/**
	 * 标题
	 */
	TextView titleText;
	
	/**
	 * 操作说明
	 */
	LinearLayout hintLayout;
	TextView hintText;
	
	/**
	 * 是否设置新密码
	 */
	boolean isSettingNew = false;
	
	/**
	 * 临时密码记录
	 */
	String tempPassword;
	
	/**
	 * 提示消息
	 */
	final void showMessage(String msg){
		// SingleToastUtil builds the toast, and the returned toast is shown for the long duration.
		Toast toast = SingleToastUtil.makeToast(this, msg, Toast.LENGTH_LONG);
		toast.show();
	}

	
	/**
	 * 初始化控件
	 */
	public void initViews() {
		// 标题栏
		RelativeLayout title = (RelativeLayout)findViewById(R.id.navLayout);
		LayoutUtil.setTitleBarColor(title);
		backButton = (ImageView)findViewById(R.id.backButton);
		backButton.setOnClickListener(new PersonLocusSetCloseClickListener(this));
		
		hintLayout = (LinearLayout)findViewById(R.id.hintLayout);
		hintText = (TextView)findViewById(R.id.hintText);
		titleText = (TextView)findViewById(R.id.titleText);
		
		//手势密码view
		lockView = (LocusPassWordView)findViewById(R.id.locusPassWordView);
		lockView.setOnCompleteListener(new PatternSetListener(this));
		lockView.setOnMaxTryListener(new MaxTryExceededHandler(this));
		
		//输入密码处理
		lockView.setOnCompleteListener(new PatternInputListener(this));
		
		//返回
		PatternSetClickListener clickListener = new PatternSetClickListener(this);
		TextView cancelOperateText =  (TextView)findViewById(R.id.cancelOperateText);
		cancelOperateText.setOnClickListener(clickListener);
		
		//重置密码
		TextView resetText =  (TextView)findViewById(R.id.resetText);
		resetText.setOnClickListener(clickListener);
	}
	
	/**
	 * 释放手势密码控件
	 */
	public void releaseLockView() {
		// The null check and clearing the field make a second call do nothing, so calling finish
		// more than once does not release the view twice.
		if(lockView != null) {
			lockView.release();
			lockView = null;
		}
	}
	
	/**
	 * 退出界面
	 */
	public void finish() {
		super.finish();
		releaseLockView();
	}
	
	/**
	 * 创建
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//引入布局
		this.setContentView(R.layout.activity_personlocusset);
		
		//初始化控件
		initViews();		
		
		//判断是否有旧的密码，如果没有，则通知用户绘制新的密码
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		// A missing user, a null password or an empty password all lead to the set-new-password
		// mode.
		if(userInfo == null || userInfo.getLocusPassword() == null || userInfo.getLocusPassword().length() <= 0){
			//绘制新的密码
			isSettingNew = true;
			hintLayout.setVisibility(View.VISIBLE);
			hintText.setText("从任意一点出发，连续绘制一条经过至少3个点的线，作为登录密码保护个人信息，点击“保存”按钮保存");
			titleText.setText("请输入新的手势密码");
		}else{
			//已有旧密码，需要用户输入密码
			isSettingNew = false;
			// In verify mode the hint row is hidden, but its text is still replaced with a version
			// that leaves out the save instruction.
			hintLayout.setVisibility(View.GONE);
			hintText.setText("从任意一点出发，连续绘制一条经过至少3个点的线，作为登录密码保护个人信息");
			titleText.setText("输入旧密码");
		}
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
