/*
 * Hosts the main screen and its NavigationFragment. onCreate registers MsgReceiver for a
 * notification broadcast, loads the session's UserInfo, starts push and SDK services with the
 * username and records the screen width. After 1.5 seconds it routes any push message held in
 * Utils through handleMsg. Touches reach the GestureDetector through dispatchTouchEvent and
 * through the main container's listener, and horizontal flings toggle the fragment's automatic
 * switching. The static instance lets other code call doHandleXGMessage.
 */
package com.belvalin.eshimin.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;
import mobi.welvoria.apps.android.shsmy.phone.push.Utils;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppWebActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseFragmentActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.NotificationActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillListActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

import mobile.wonders.wdyun.config.OctopusSDK;

public class MainActivity extends BaseFragmentActivity implements GestureDetector.OnGestureListener, View.OnTouchListener {

	/**
	 * Set in onCreate and never cleared, so it is null before the first onCreate and afterwards
	 * refers to the most recently created instance.
	 */
	private static MainActivity instance;
    
    public static MainActivity getInstance() {
    	return instance;
    }
	
	 private boolean isCounted = false;
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Per-user setting read with the username as key, defaulting to true when absent.
	 */
	private boolean cacheFlag;
	
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(updateListViewReceiver);// 注销广播
		super.onDestroy();
	}
	
	 /**
	  * While this tip is visible, onFling ignores swipes; tapping it hides it and stores the
	  * dismissal.
	  */
	 ImageView imgMainTip;
	 
	private boolean flag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_activity_main);
		instance = this;
		AppLogger.logLifecycle("MainActivity onCreate() ");
		updateListViewReceiver = new MsgReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("mobi.welvoria.apps.android.shsmy.phone.activity.UPDATE_Notification");
		registerReceiver(updateListViewReceiver, intentFilter);// 注册自定义广播
		
		//获取用户综合信息，登录成功的用户的综合信息里面有手机号信息
		userInfo = UserSessionManager.getInstance().loadUserInfo();
		mobile_2 = userInfo.getMobile();
		username = userInfo.getUsername();
		
		flag = true;
		SharedPreferences setting = UserSessionManager.getInstance().getSettingPrefs();
		try {
			// A stored value of another type makes getBoolean throw; the empty catch then leaves
			// cacheFlag at false.
			cacheFlag = setting.getBoolean(username, true);
		} catch (Exception e) {
		}
		// showDialog is reached only when the user has no mobile number and the per-user flag is
		// still true.
		if ((mobile_2 == null || mobile_2.equals("")) && cacheFlag) {
			showDialog();
		}
		
		OctopusSDK.getInstance().initSDK(this, userInfo.getUsername(), AppConfig.channelId, "OCTOPUS_SDK_KEY_PLACEHOLDER", null);
		// 注册信鸽推送
		XGPushManager.registerPush(getApplicationContext(), userInfo.getUsername());
	
		//获取手机实际宽度
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		// Used by onFling as the base of the swipe distance threshold.
		all_Width = metrics.widthPixels;
		
		imgMainTip = (ImageView) findViewById(R.id.imgMainTip);
		imgMainTip.setVisibility(View.GONE);
		imgMainTip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				imgMainTip.setVisibility(View.GONE);
				// The dismissal is stored under isShowMainTip in the shared settings preferences.
				SharedPreferences.Editor editor = UserSessionManager.getInstance().getSettingPrefs().edit();
				editor.putBoolean("isShowMainTip", false);
				editor.commit();			
			}
		});
		// Every use of naviFragment in this class checks it for null first.
		naviFragment=(NavigationFragment) getSupportFragmentManager().findFragmentById(R.id.naviFragment);
		
		this.mGestureDetector = new GestureDetector(this, this);
		// The container's own touches also feed the detector, in addition to dispatchTouchEvent.
		findViewById(R.id.mainContainer).setOnTouchListener(this);
		
		// A scheme extra is forwarded to BillListActivity and then removed, so a later read of
		// this intent does not forward it again.
		if(getIntent().getStringExtra("scheme")!=null){
			Intent intent = new Intent(MainActivity.this,BillListActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("scheme", getIntent().getStringExtra("scheme"));
			startActivity(intent);
			getIntent().removeExtra("scheme");
		}
		
		
      Handler handler=new Handler();
      // After a 1500 ms delay, the push fields held statically in Utils are read and dispatched
      // only when a message id is present.
      handler.postDelayed(new Runnable() {
		
		@Override
		public void run() {
			String msgId = Utils.PUSH_MSG_ID;
			String title = Utils.PUSH_MSG_TITLE;
			String url = Utils.PUSH_MSG_URL;
			String message = Utils.PUSH_MSG_MESSAGE;
			String appId = Utils.PUSH_MSG_APPID;
			if (msgId != null) {
				handleMsg(msgId, title, message, url, appId);
			}
		}
	}, 1500);
	
	new Thread() {
		@Override
		public void run() {
			// The visit report runs on a separate thread so the call stays off the main thread.
			AccountApi.getInstance().reportVisit("1", username);
		}
	}.start();
	}

	private void showDialog() {
	}

	private int all_Width;

	@Override
	public void onBackPressed() {

		// Ends the whole process instead of the default finish of this activity.
		System.exit(0);
	}

	private String mobile_2;

	/**
	 * Codes are matched case-insensitively. 1001 opens a web page, 2001 shows message text in the
	 * same web activity, 3001 opens the mail page, 3002, 3003, 3004 and 3008 only show Toasts, and
	 * any other code does nothing.
	 */
	final void handleMsg(String msgId, String title, String message, String url, String appId) {
        if(msgId.equalsIgnoreCase("1001")){//网页
        	// A null or empty url stops with a Toast before any activity starts.
        	if(url==null||url.length()<=0){
        		SingleToastUtil.makeToast(MainActivity.this, "消息网页url为null！", Toast.LENGTH_LONG).show();
        		return;
        	}
        	Intent webintent = new Intent(MainActivity.this, AppWebActivity.class);
			webintent.putExtra("title", title);
			webintent.putExtra("url", url);
			webintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(webintent);
        }else if(msgId.equalsIgnoreCase("2001")){//消息
        	// This intent carries message instead of url, so the web activity receives text
        	// content.
        	Intent textintent = new Intent(MainActivity.this, AppWebActivity.class);
			textintent.putExtra("title", title);
			textintent.putExtra("message", message);
			textintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(textintent);
        }else if(msgId.equalsIgnoreCase("3001")){//打开邮件界面
        	String openMail = AppConfig.mailUrl;
			// 从缓存中获取userinfo
			UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
			// A missing username or userid stops here with a Toast, and the mail page is not
			// opened.
			if (userInfo.getUsername() == null || userInfo.getUserid() == null) {
				SingleToastUtil.makeToast(this, "用户信息失效, 请退出重新登录！", Toast.LENGTH_LONG).show();
				return;
			}
			// Builds, for example, mailUrl?username=u&realname=...&key=...&idcard=...&userid=...
			// in which only realname is URL-encoded. If encoding threw, that parameter would be
			// left out.
			openMail = openMail + "?username=" + userInfo.getUsername();
			try {
				openMail = openMail + "&realname=" + URLEncoder.encode(userInfo.getName() == null ? "" : userInfo.getName(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			openMail = openMail + "&key=" + userInfo.getMailsessionid();
			openMail = openMail + "&idcard=" + userInfo.getIdcard();
			openMail = openMail + "&userid=" + userInfo.getUserid();
			Intent intent = new Intent(this.getApplicationContext(), AppActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("title", "邮箱");
			intent.putExtra("webURL", openMail);
			intent.putExtra("urlFlag", true);
			// Started from the application context, which needs the FLAG_ACTIVITY_NEW_TASK set
			// above.
			this.getApplicationContext().startActivity(intent);
        }else if(msgId.equalsIgnoreCase("3002")){
        	if(appId==null){
        		SingleToastUtil.makeToast(this, "应用appId为null", Toast.LENGTH_LONG).show();
        	}else{
        		SingleToastUtil.makeToast(this, "打开特定应用", Toast.LENGTH_LONG).show();
        	}
        }else if(msgId.equalsIgnoreCase("3003")){
        	 SingleToastUtil.makeToast(this, "未知操作3003", Toast.LENGTH_LONG).show();
        }else if(msgId.equalsIgnoreCase("3004")){
        	SingleToastUtil.makeToast(this, "未知操作3004", Toast.LENGTH_LONG).show();
        }else if(msgId.equalsIgnoreCase("3008")){
        	SingleToastUtil.makeToast(this, "未知操作3008", Toast.LENGTH_LONG).show();
        }
	}

	private MsgReceiver updateListViewReceiver;
	NavigationFragment naviFragment;
	private UserInfo userInfo;
    String username;
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void doHandleXGMessage() {
		// Does nothing until naviFragment has been found in onCreate.
		if(naviFragment==null){
			return ;
		}
		naviFragment.refreshPortalFragment();
	}	

	/**
	 * A text message opens NotificationActivity with its title, content and time, while
	 * customContent is only logged. Any other broadcast refreshes the portal. Both paths need
	 * naviFragment to be non-null.
	 */
	public class MsgReceiver extends BroadcastReceiver {
		final MainActivity activity;
		
		public MsgReceiver(MainActivity activity){
			this.activity=activity;
		}
		public void onReceive(Context context, Intent intent) {
	         AppLogger.log("MainActivity接收广播");
		 	 if(intent!=null){
                 boolean isTextMessage=intent.getBooleanExtra("isTextMessage", false);
                 AppLogger.log("MainActivity接收广播，isTextMessage="+isTextMessage);
                 if(isTextMessage){//如果是文本消息，则跳转到NotificationActivity
                	        String title = intent.getStringExtra("title");
                  	        String content = intent.getStringExtra("content");
                  	        String customcontent = intent.getStringExtra("customContent");
                  	        String time = intent.getStringExtra("time");
                  	        if(activity.naviFragment != null){
                  		      Intent textintent = new Intent(activity,NotificationActivity.class);
                  		      AppLogger.log("title=" + title + "content=" + content + "time=" + time +"customcontent=" + customcontent);  
                  		      textintent.putExtra("title", title);
                  		      textintent.putExtra("content", content);
                  		      textintent.putExtra("time", time);
                  		      // startActivity here is the enclosing MainActivity's method, since
                  		      // this is an inner class.
                  		      startActivity(textintent);
                  	        }
                 }else{//如果是通知消息则不跳转，直接刷新NaviFragment
                	if(activity.naviFragment != null){
                		activity.naviFragment.refreshPortalFragment();
                	}
                 }
		 	 }
	    }
	}

	/**
	 * Views still receive each event through super, but the value returned is the gesture
	 * detector's, not the view hierarchy's.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		return mGestureDetector.onTouchEvent(ev);
	}

	private GestureDetector mGestureDetector;

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * Returns true only for a mostly horizontal fling at least a sixth of the screen wide, while
	 * the tip is hidden and naviFragment is present. Example: a width of 1080 gives a 180 px
	 * threshold, so dx -200 with dy 50 is a left fling that turns auto switching on, while dx 200
	 * turns it off.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		boolean isFling = false;

		// Any exception in the checks below is swallowed, and the method returns false.
		try {

			if(imgMainTip!=null&&imgMainTip.getVisibility()==View.VISIBLE){
				return false;
			}
			
			// 导航片段未被彻底销毁时才允许处理滑动事件
			if (naviFragment == null) {
				return false;
			}

			float x = e2.getX() - e1.getX();

			float y = e2.getY() - e1.getY();
			// 水平滑动距离超过屏幕宽度的六分之一才切换
			if (Math.abs(x) > Math.abs(y) && Math.abs(x) >= all_Width / 6.0) {
				if (x > 0) { // 向右滑动
					naviFragment.setAutoSwitch(false);
					isFling = true;
				} else if (x < 0) { // 向左滑动
					naviFragment.setAutoSwitch(true);
					isFling = true;
				}
			}
		} catch (Exception e) {
		}
		return isFling;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Forwards the container's touches to the same detector.
		return mGestureDetector.onTouchEvent(event);
	}
}
