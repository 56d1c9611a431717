/*
 * Lets the user switch push, chat and default reminders and shows a red dot when unread
 * notifications exist. initViews reads the unread state from NotificationDao and sets the switches
 * from the session user's remind map before attaching the shared change listener. It registers a
 * receiver for "newMessageArrived" broadcasts, and onDestroy unregisters it, so the two calls stay
 * paired. onResume checks the dot again, and in intranet mode the message row is hidden and no
 * click handler is attached to it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.belvalin.eshimin.utils.LayoutUtil;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.xg.db.NotificationDao;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 消息提醒设置模块。
 */
public class PersonMessageActivity extends BaseActivity {

	
	private ImageView backButton; //返回
	
	/**
	 * 新消息布局，有新消息则显示图标
	 */
	private LinearLayout newMsgLayout;
	private ImageView newMsgDot;
	private LinearLayout msgLayout;
	
	/**
	 * 消息接收管理
	 */
	private NotificationDao pushManager;
	
	/**
	 * 提醒开关
	 */
	private Switch pushRemindSwitch, chatRemindSwitch, defaultSwitch;
	
	String messageTitle = "", messageContent = "", messageTime = ""; 
	
	/**
	 * 提醒设置事件通知
	 */
	private CompoundButton.OnCheckedChangeListener remindCheckListener = new RemindSwitchListener(this);
	Handler messageHandler = new RemindResultHandler(this);//修改提醒设置
	
	/**
	 * 消息更新广播
	 */
	private BroadcastReceiver newMessageReceiver = new ReloadReceiver(this);
	

	/**
	 * 刷新消息状态
	 */
	final void refreshNewMsgDot(){
		// Both fields are set only in initViews, so the check keeps this method harmless if it
		// runs before them.
		if(pushManager != null &&  newMsgDot != null){
			// 如果有新消息，显示一个红点提示
			if(pushManager.hasNewMessage(this)){ 
				newMsgDot.setVisibility(View.VISIBLE);
			}else{
				newMsgDot.setVisibility(View.GONE);
			}
		}
	}
	
	
	/**
	 * 初始化控件
	 */
	public void initViews(){
		//标题栏
		RelativeLayout title = (RelativeLayout)findViewById(R.id.navLayout);
		LayoutUtil.setTitleBarColor(title);
		newMsgDot = (ImageView)findViewById(R.id.newMsgDot);
		newMsgLayout = (LinearLayout)findViewById(R.id.newMsgLayout);
		msgLayout = (LinearLayout)findViewById(R.id.msgLayout);
		
		// 初始化 
		pushManager = NotificationDao.getInstance(this);

		// 判断是否有新消息
		if(pushManager.hasNewMessage(this)){
			newMsgDot.setVisibility(View.VISIBLE);
		}else{
			newMsgDot.setVisibility(View.GONE);
		}
		
		//注册消息接收事件
		IntentFilter msgIntent = new IntentFilter("newMessageArrived");
		// Registered once per onCreate, which is paired with the unregister in onDestroy.
		// Registering a second time without unregistering would leave the earlier registration
		// active.
		this.registerReceiver(newMessageReceiver, msgIntent);
		
		if (AppConfig.isIntranetMode()) {
			msgLayout.setVisibility(View.GONE);
		} else {
			msgLayout.setVisibility(View.VISIBLE);
			newMsgLayout.setOnClickListener(new NotificationClickListener(this));
		}
		
		backButton = (ImageView)findViewById(R.id.backButton);
		backButton.setOnClickListener(new MessageBackClickListener(this));
		
		pushRemindSwitch = (Switch)findViewById(R.id.pushRemindSwitch);
		chatRemindSwitch = (Switch)findViewById(R.id.chatRemindSwitch);
		defaultSwitch = (Switch)findViewById(R.id.defaultSwitch);
		
		//设置各个开关
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo != null){
			// The remind map uses key "1" for push reminders and "2" for chat reminders; a value
			// of 1 means on. Calling equals on Integer 1 treats missing keys and null values as
			// off. Example: {"1":1,"2":0} turns push on and chat off.
			Map<String, Integer> remindMap = userInfo.getRemindMap();
			
			//新消息提醒
			if(remindMap != null && remindMap.size() > 0 && Integer.valueOf(1).equals(remindMap.get("1")))
				pushRemindSwitch.setChecked(true);
			else
				pushRemindSwitch.setChecked(false);
			
			//对话提醒
			if(remindMap != null && remindMap.size() > 0 && Integer.valueOf(1).equals(remindMap.get("2")))
				chatRemindSwitch.setChecked(true);
			else
				chatRemindSwitch.setChecked(false);
			//系统默认提醒
			defaultSwitch.setChecked(true);
		}else{
			//关闭新消息提醒和系统默认提醒开关
			pushRemindSwitch.setChecked(false);
			// When no one is signed in, chatRemindSwitch is not set here and keeps whatever state
			// the layout gives it.
			defaultSwitch.setChecked(false);
		}
		
		//设置开关监听
		pushRemindSwitch.setOnCheckedChangeListener(remindCheckListener);
		chatRemindSwitch.setOnCheckedChangeListener(remindCheckListener);
		defaultSwitch.setOnCheckedChangeListener(remindCheckListener);
	}
	

	/**
	 * 创建
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppLogger.log("PersonMessageActivity->onCreate()");
		
		//引入布局
		this.setContentView(R.layout.activity_personmessage);
		
		//初始化控件
		initViews();		
	}
	
	/**
	 * 销毁
	 */
	public void onDestroy() {
		// Unregistering matches the registerReceiver call in initViews. Without it, the receiver
		// would stay registered after the activity is gone.
		super.onDestroy();
		
		//移除消息刷新广播接收
		this.unregisterReceiver(newMessageReceiver);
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
		
		//刷新新消息提示
		refreshNewMsgDot();
	}
}
