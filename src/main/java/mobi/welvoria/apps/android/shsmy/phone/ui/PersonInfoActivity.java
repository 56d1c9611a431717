/*
 * Shows the signed-in user's profile: name, username, nickname, avatar and a real-name
 * verification label, plus rows that open editors. initViews fills these views once from the
 * session UserInfo, and onResume starts a background load each time the screen returns.
 * onActivityResult handles what child screens send back, writes changes into the session UserInfo,
 * and sets this screen's own result so its caller can refresh. A new mobile number returned from
 * one child leads straight into the upgrade screen, whose result then starts a prefetch thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.NewUpgradeUserActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 个人信息。
 */
public class PersonInfoActivity extends BaseActivity {

	
	private ImageView backButton; //返回
	
	/**
	 * 修改头像菜单
	 */
	private LinearLayout headLayout; 
	
	/**
	 * 头像显示
	 */
	private ImageView headImage;
	
	/**
	 * 显示名称
	 */
	private TextView nameText, usernameText;
	
	/**
	 * 昵称布局
	 */
	private LinearLayout nickNameLayout;
	/**
	 * 昵称内容显示
	 */
	private TextView nickNameText;
	
	/**
	 * 实名认证图标显示布局
	 */
	private LinearLayout verifyLayout;
	/**
	 * 实名认证图标
	 */
	private ImageView badgeImage;
	
	/**
	 * 实名认证布局
	 */
	private LinearLayout authLayout;
	TextView authStatusText;// 实名认证栏内容（未认证、已认证、审核中、审核失败）
	ImageView authIcon;
	
	Map<String, Object> dataMap;
	Map<String, Object> cacheMap;
	/**
	 * Request code whose result carries the new number in the "mobile" extra; it differs from the
	 * other request codes so onActivityResult matches exactly one branch.
	 */
	private final int REQUEST_MOBILE = 2000; //手机号更改
	
	/**
	 * 控件点击
	 */
	private View.OnClickListener itemClickListener = new PersonInfoClickListener(this);
	
	/**
	 * UI事件回调处理
	 */
	Handler loadHandler = new VerifyStatusHandler(this); 
	Handler refreshHandler = new AuthResultHandler(this); 
	
	
	/**
	 * 初始化控件
	 */
	public void initViews(){
		//标题栏
		backButton = (ImageView)findViewById(R.id.backButton);
		backButton.setOnClickListener(new PersonInfoFinishListener(this));
		
		headLayout = (LinearLayout)findViewById(R.id.headLayout);
		headImage = (ImageView)findViewById(R.id.headImage);
		nameText = (TextView)findViewById(R.id.nameText);
		usernameText = (TextView)findViewById(R.id.usernameText);
		nickNameLayout = (LinearLayout)findViewById(R.id.nickNameLayout);
		nickNameText = (TextView)findViewById(R.id.nickNameText);
		verifyLayout = (LinearLayout)findViewById(R.id.verifyLayout);
		badgeImage = (ImageView)findViewById(R.id.badgeImage);
		authLayout = (LinearLayout)findViewById(R.id.authLayout);
		authStatusText = (TextView)findViewById(R.id.authStatusText);
		authIcon = (ImageView)findViewById(R.id.authIcon);
		// mobileLayout is declared at the bottom of the class, but it is set here like the other
		// views and must exist before the listener is attached below.
		mobileLayout = (LinearLayout)findViewById(R.id.mobileLayout);
		
		headLayout.setOnClickListener(itemClickListener);
		nickNameLayout.setOnClickListener(itemClickListener);
		verifyLayout.setOnClickListener(itemClickListener);
		mobileLayout.setOnClickListener(itemClickListener);
		authLayout.setOnClickListener(itemClickListener);
		
		// Returns null when nobody is signed in, which selects the else branch that shows
		// placeholder values.
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		
		if(userInfo != null){
			nameText.setText(userInfo.getName());
			usernameText.setText(userInfo.getUsername());
			nickNameText.setText(userInfo.getNickName());
			// A null activetype counts as 0, so such a user falls through to the verify checks.
			// Example: activetype "85" gives 85, which reaches the 80 threshold and shows "已认证".
			int nActiveType = userInfo.getActivetype() == null? 0
					: Integer.valueOf(userInfo.getActivetype());
			if(nActiveType >= 80){
				// 激活类型大于等于80的为认证用户
				authStatusText.setText("已认证");
				authIcon.setVisibility(View.VISIBLE);
				authLayout.setOnClickListener(itemClickListener);
			}else if( Integer.valueOf(userInfo.getVerify()).intValue()==0
					|| Integer.valueOf(userInfo.getVerify()).intValue() == 4) {
				// 未认证
				authIcon.setVisibility(View.VISIBLE);
				// 可以点击去认证
				authLayout.setOnClickListener(itemClickListener); 
				// With tracing enabled, the CA status replaces the plain label. Example: status 2
				// shows "审核中". A status outside 0 to 5 matches no case, so this method sets no
				// text at all for this branch.
				if(AppConfig.tracingEnabled) {
					switch(userInfo.getCAAuthenticationStatus()) {
					case 0 :
						authStatusText.setText("未认证");
						break;
					case 1 :
						authStatusText.setText("审核失败");
						break;
					case 2 :
						authStatusText.setText("审核中");
						break;
					case 3 :
						authStatusText.setText("审核失败");
						break;
					case 4 :
						authStatusText.setText("已认证");
						break;
					case 5 :
						authStatusText.setText("已认证");
						break;
					}	
				}else {
					authStatusText.setText("未认证");
				}
			}else if(Integer.valueOf(userInfo.getVerify()).intValue() == 2) {
				authIcon.setVisibility(View.VISIBLE);
				authStatusText.setText("审核中"); 
				//可以点击
				authLayout.setOnClickListener(itemClickListener);
			}else if(Integer.valueOf(userInfo.getVerify()).intValue() == 3) {
				authIcon.setVisibility(View.VISIBLE);
				// "审核失败" is written first so it stays as the label when the CA override below does
				// not apply or its status matches no case.
				authStatusText.setText("审核失败");
				// 在CA模式下且为用户注册时选择的CA认证方式，直接显示CA认证状态
				if(AppConfig.tracingEnabled && userInfo.getVerifyType()!=null 
						&& userInfo.getVerifyType().equals("1")) {
					switch(userInfo.getCAAuthenticationStatus()) {
					case 0 :
						authStatusText.setText("未认证");
						break;
					case 1 :
						authStatusText.setText("审核失败");
						break;
					case 2 :
						authStatusText.setText("审核中");
						break;
					case 3 :
						authStatusText.setText("审核失败");
						break;
					case 4 :
						authStatusText.setText("已认证");
						break;
					case 5 :
						authStatusText.setText("已认证");
						break;
					}	
				}
				//可以点击
				authLayout.setOnClickListener(itemClickListener);
			}
			//加载头像图片
			ImageCacheUtils.loadImageAsync(this, headImage, userInfo.getHeadpic());
		}else{
			//未登录状态
			nameText.setText("未登录");
			usernameText.setText("");
			nickNameText.setText("");
			authIcon.setVisibility(View.VISIBLE);
			authStatusText.setText("未认证");
			
			// A single transparent drawable clears both the badge and the avatar, so no earlier
			// user's image stays visible after signing out.
			ColorDrawable defaultDrawable = new ColorDrawable(Color.TRANSPARENT);
			badgeImage.setImageDrawable(defaultDrawable);
			headImage.setImageDrawable(defaultDrawable);
		}
	}
	
	/**
	 * 异步请求用户基本数据刷新
	 */
	public void requestUpdate(String mobile, int verify) {
		// The refresh runs on its own thread with this activity, the mobile number and the verify
		// value; the thread's results are not handled here.
		Thread reqThread = new KeyedDataLoadThread(this, mobile, verify);
		reqThread.start();
	}
	
	/**
	 * 异步加载用户信息
	 */
	public void loadUserInfo() {
		// Called from onResume, so the profile is reloaded every time this screen comes to the
		// front, including after each child screen closes.
		Thread reqThread = new PersonInfoLoadThread(this);
		reqThread.start();
	}
	
	/**
	 * Request codes 100, 200, 300, 400 and 2000 are all different, so each result is routed to
	 * exactly one branch below.
	 */
	private final int REQUEST_HEAD_PICTURE = 100;//头像拍照
	private final int REQUEST_OTHER = 200;
	private final int REQUEST_UPGRADE = 300;
	private final int REQUEST_NICK_NAME = 400;
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == REQUEST_HEAD_PICTURE){
			//拍照修改头像结束后
			if(resultCode == RESULT_OK){
				//保存头像成功，需要读取UserInfo
				UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
				//加载头像图片
				ImageCacheUtils.loadImageAsync(this, headImage, userInfo.getHeadpic());
				
				//更新用户头像,重置为需要刷新此界面
				this.setResult(RESULT_OK);
			}
		}else if(requestCode == REQUEST_UPGRADE){
			//用户已输入升级信息，此处需重新读取用户信息
			if(resultCode == RESULT_OK){
				// The upgrade screen returned RESULT_OK, so user data is fetched again on a
				// separate thread instead of being read from the intent.
				Thread prefecthThread = new PersonInfoPrefetchThread(this);
				prefecthThread.start();
			}
		}else if(requestCode == REQUEST_OTHER){
			
		}else if(requestCode == REQUEST_NICK_NAME){
			//昵称修改结束
			if(resultCode == RESULT_OK && data != null){
				UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
				
				// The new nickname is shown, stored on the session UserInfo and saved, then passed
				// on in the result so the caller can update its own display without reloading.
				String nickName = data.getStringExtra("nickName");
				nickNameText.setText(nickName);
				userInfo.setNickName(nickName);
				userInfo.save();
				
				//重置结果
				Intent intent = new Intent();
				intent.putExtra("nickName", nickName);
				this.setResult(RESULT_OK, intent);
			}
		}else if(requestCode == REQUEST_MOBILE){
			//手机号更改
			if(resultCode == RESULT_OK && data != null){
				//读取
				UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
				AppLogger.log("UserInfo：mobile="+ userInfo.getMobile());
				String mobile = data.getStringExtra("mobile");
				AppLogger.log("返回数据：mobile="+mobile);
				// A null or blank number ends the flow here. Any other value opens the upgrade
				// screen under REQUEST_UPGRADE, so its result comes back to the prefetch branch
				// above.
				if(mobile != null && !mobile.trim().equals("")){
					Intent intent = new Intent(this, NewUpgradeUserActivity.class);
					intent.putExtra("mobile", mobile);
					startActivityForResult(intent, REQUEST_UPGRADE);
				}
			}
		}
		
		// super is called after every branch, including unknown request codes and REQUEST_OTHER,
		// which does nothing here.
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	/**
	 * 创建
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//引入布局
		this.setContentView(R.layout.activity_personinfo);
		
		//初始化控件
		initViews();
	}
	
	/**
	 * 销毁
	 */
	protected void onDestroy() {
		
		super.onDestroy();
	}
	
	/**
	 * 停止
	 */
	protected void onPause() {
		
		super.onPause();
	}
	
	/**
	 * 恢复
	 */
	protected void onResume() {

		//更新用户信息
		loadUserInfo();
		
		// loadUserInfo is started before super.onResume, so the load thread may already be running
		// while the base class resumes.
		super.onResume();
	}

	private LinearLayout mobileLayout;
}
