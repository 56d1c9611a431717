/*
 * Home screen shown after login. onCreate registers MsgReceiver for the in-app notification
 * broadcast and loads the session user. It prompts the user to bind a mobile number when none is
 * stored and the reminder for that user is on. It registers the user with the Octopus SDK and XG
 * push, and maps horizontal flings to the navigation fragment's auto-switch. It then forwards any
 * "scheme" extra to the bill list, schedules refreshTask, posts PushMessageRunnable after 1.5 s
 * and starts StatusReportThread. handleAction turns a push type and its fields into a screen or a
 * toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.android.tpush.XGPushManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.fragment.NavigationFragment;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillListActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

import mobile.wonders.wdyun.config.OctopusSDK;
import android.widget.Toast;

public class MainActivity extends BaseFragmentActivity implements 
OnGestureListener, OnTouchListener{

	private static MainActivity instance;

	public static MainActivity getInstance() {
		return instance;
	}

	UserInfo userInfo;
	String username;
	private String mobile;
	boolean ready;
	private int screenWidth;
	private boolean remindBind;

	/**
	 * pushType must be non-null because every branch calls equalsIgnoreCase on it; a type that
	 * matches no branch does nothing.
	 */
	final void handleAction(String pushType, String title,
			String content, String url, String appid) {
		if (pushType.equalsIgnoreCase("1001")) {
			// Type 1001 needs a non-empty url, and a null or empty one only produces a toast.
			if (url != null && url.length() > 0) {
				Intent intent = new Intent(this, AppWebActivity.class);
				intent.putExtra("title", title);
				intent.putExtra("url", url);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {
				SingleToastUtil.makeToast(this, "消息网页url为null！", Toast.LENGTH_LONG).show();
			}
		} else if (pushType.equalsIgnoreCase("2001")) {
			// Type 2001 passes the message body under "message" instead of a url, so the web
			// screen gets content rather than an address.
			Intent intent = new Intent(this, AppWebActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("message", content);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (pushType.equalsIgnoreCase("3001")) {

			String baseUrl = AppConfig.mailUrl;
			UserInfo userInfo = UserSessionManager.getInstance()
					.loadUserInfo();
			
			// The mail link is built only when both username and userid exist. For username "u1",
			// id "42" and name "A B" it becomes
			// mailUrl?username=u1&realname=A+B&key=…&idcard=…&userid=42. Only realname is
			// URL-encoded, and the other values are appended as they are.
			if (userInfo.getUsername()!=null&&userInfo.getUserid()!=null) {
				baseUrl = baseUrl + "?username="
						+ userInfo.getUsername();
				try {
					baseUrl = baseUrl
							+ "&realname="
							+ URLEncoder
									.encode(userInfo.getName() == null ? "" : userInfo.getName(),
											"utf-8");
				} catch (UnsupportedEncodingException e) {
					// Java always supports UTF-8, so this catch should not run; if it did, the
					// realname parameter would be left out.
					e.printStackTrace();
				}
				baseUrl = baseUrl + "&key="
						+ userInfo.getMailsessionid();
				baseUrl = baseUrl + "&idcard="
						+ userInfo.getIdcard();
				baseUrl = baseUrl + "&userid="
						+ userInfo.getUserid();

				// The activity is started from the application context, which is why
				// FLAG_ACTIVITY_NEW_TASK is needed.
				Intent intent = new Intent(getApplicationContext(), AppActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("title", "邮箱");
				intent.putExtra("webURL", baseUrl);
				intent.putExtra("urlFlag", true);
				getApplicationContext().startActivity(intent);
			} else {
				SingleToastUtil.makeToast(this, "用户信息失效, 请退出重新登录！",
						Toast.LENGTH_LONG).show();
			}
		} else if (pushType.equalsIgnoreCase("3002")) {
			// For 3002 the toast only reports whether appid is null, and types 3003, 3004 and 3008
			// likewise only show a toast and open nothing.
			if (appid == null) {
				SingleToastUtil.makeToast(this, "应用appId为null", Toast.LENGTH_LONG).show();
			} else {
				SingleToastUtil.makeToast(this, "打开特定应用", Toast.LENGTH_LONG).show();
			}
		} else if (pushType.equalsIgnoreCase("3003")) {
			SingleToastUtil.makeToast(this, "未知操作3003", Toast.LENGTH_LONG).show();
		} else if (pushType.equalsIgnoreCase("3004")) {
			SingleToastUtil.makeToast(this, "未知操作3004", Toast.LENGTH_LONG).show();
		} else if (pushType.equalsIgnoreCase("3008")) {
			SingleToastUtil.makeToast(this, "未知操作3008", Toast.LENGTH_LONG).show();
		}
	}

	private void showBindDialog() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("您的账号尚未绑定手机号码，存在安全风险!")
				.setPositiveButton("去绑定", new BindMobileClickListener(this))
				.setNegativeButton("取消", new DisableFlagClickListener(this)).create()
				.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		System.exit(0);
	}

	private MsgReceiver msgReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;
		AppLogger.info("MainActivity onCreate() ");
		msgReceiver = new MsgReceiver(this);
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("mobi.welvoria.apps.android.shsmy.phone.activity.UPDATE_Notification");
		// From API 33 (TIRAMISU) the receiver is registered as not exported, so broadcasts from
		// other apps do not reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(msgReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(msgReceiver, intentFilter);
		}

		userInfo = UserSessionManager.getInstance().loadUserInfo();
		mobile = userInfo.getMobile();
		username = userInfo.getUsername();
		ready = true;

		SharedPreferences prefs = UserSessionManager.getInstance().getSettingPrefs();
		try {
			// The reminder flag is stored under the username and defaults to true. If the lookup
			// throws, remindBind keeps its field default of false and the dialog is skipped.
			remindBind = prefs.getBoolean(username, true);
		} catch (Exception e) {
		}
        // For example, a mobile of "" with no stored flag shows the dialog.
        if ((mobile == null || mobile.equals("")) && remindBind) {
        	showBindDialog();
        }
        
        OctopusSDK.getInstance().initSDK(this, userInfo.getUsername(), AppConfig.channelId, "YOUR_OCTOPUS_APP_ID", null);
		// Registers for XG push with the username as the account.
		XGPushManager.registerPush(getApplicationContext(), userInfo.getUsername());
		
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// The width in pixels sets the distance threshold that onFling uses.
		screenWidth = dm.widthPixels;

		floatingImage = (ImageView)findViewById(R.id.img_floating);
		floatingImage.setVisibility(View.GONE);
		floatingImage.setOnClickListener(new HideTipClickListener(this));
		
		//导航栏fragment
		navigationFragment = (NavigationFragment) getSupportFragmentManager()
				.findFragmentById(R.id.portal_fragment);
		
		gestureDetector = new GestureDetector(this, this);
		// Touches on the root view go to the same gesture detector that dispatchTouchEvent feeds.
		findViewById(R.id.activity_main).setOnTouchListener(this);
		installPreDrawListener();
		// The scheme is forwarded once, because removing the extra stops a later read of this
		// intent from opening the bill list again.
		if (getIntent().getStringExtra("scheme") != null) {
			Intent intent = new Intent(this, BillListActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("scheme", getIntent().getStringExtra("scheme"));
			startActivity(intent);
			getIntent().removeExtra("scheme");
		}
		scheduleRefresh();
		// A Handler created here is bound to the main thread's looper, so PushMessageRunnable runs
		// on the UI thread 1500 ms later.
		new Handler().postDelayed(new PushMessageRunnable(this), 1500);
		new StatusReportThread(this).start();
	}

	private void scheduleRefresh() {
		// Posts refreshTask once, 7,200,000 ms (120 min × 60 s × 1000 ms) from now; finish removes
		// it if it is still pending.
		handler.postDelayed(refreshTask, refreshInterval);
	}

	ImageView floatingImage;

	@SuppressWarnings("deprecation")
	private void installPreDrawListener() {
		View portal = findViewById(R.id.portal_fragment);
		// The pre-draw listener gets the portal fragment's view so BannerSizeListener can work
		// with it before the window draws.
		getWindow().getDecorView().getViewTreeObserver()
				.addOnPreDrawListener(new BannerSizeListener(this, portal));
	}

	public void refreshNavigation() {
		if (navigationFragment != null)
			navigationFragment.refreshPortalFragment();
	}


	NavigationFragment navigationFragment;
	private GestureDetector gestureDetector;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Normal dispatch still runs, but its result is ignored, and the return value comes from
		// the gesture detector instead.
		super.dispatchTouchEvent(event);
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void finish() {
		try {
			// Removes the pending refresh so it does not run after this activity has finished.
			handler.removeCallbacks(refreshTask);
		} catch (Exception e) {
		}
		super.finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		// Matches the registration made in onCreate.
		unregisterReceiver(msgReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean need = false;
		try {
			// Flings are ignored while the floating tip image is visible.
			if (floatingImage == null || floatingImage.getVisibility() != View.VISIBLE) {
				if(navigationFragment!=null){
					float x = e2.getX() - e1.getX();
					float y = e2.getY() - e1.getY();
					// A fling counts only when it is mostly horizontal and at least one sixth of
					// the screen wide; on a 1080-pixel screen that is 180 pixels. Swiping right
					// turns auto-switch off and swiping left turns it on, and true is returned
					// only in those cases.
					if (Math.abs(x) > Math.abs(y)) {
						if (Math.abs(x) >= screenWidth / 6.0) {
							if (x > 0) {
								navigationFragment.setAutoSwitch(false);
							} else if (x < 0) {
								navigationFragment.setAutoSwitch(true);
							}
							need = true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return need;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	long refreshInterval = 120 * 60 * 1000;

	boolean bindPromptShown = false;
	
	/**
	 * The single Runnable that scheduleRefresh posts and finish removes; because it is final, both
	 * refer to the same object.
	 */
	final Runnable refreshTask = new ClearCacheRunnable(this);

	/**
	 * RefreshHandler is the handler that scheduleRefresh posts the delayed refreshTask to.
	 */
	final Handler handler = new RefreshHandler(this);

	/**
	 * 消息广播接收器
	 *
	 */
	public static class MsgReceiver extends BroadcastReceiver {
		/**
		 * The receiver reads the activity's navigation fragment and uses the activity as the
		 * context for starting screens.
		 */
		final MainActivity activity;

		public MsgReceiver(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			AppLogger.debug("MainActivity接收广播");
			if (intent != null) {
				// Text messages open NotificationActivity, and any other broadcast on this action
				// only refreshes the portal fragment.
				boolean isTextMessage = intent.getBooleanExtra("isTextMessage",false);
				AppLogger.debug("MainActivity接收广播，isTextMessage=" + isTextMessage);

				//跳转到通知界面
				if(isTextMessage){
					String title = intent.getStringExtra("title");
					String content = intent.getStringExtra("content");
					String customcontent = intent.getStringExtra("customContent");
					String time = intent.getStringExtra("time");
					// The notification screen opens only once the navigation fragment exists, and
					// customContent is logged but not passed on.
					if (activity.navigationFragment != null) {
						final Intent intentNotify = new Intent(activity,NotificationActivity.class);
						AppLogger.debug("title=" + title + "content=" + content + "time=" +time+ "customcontent="+customcontent );
						intentNotify.putExtra("title", title);
						intentNotify.putExtra("content", content);
						intentNotify.putExtra("time", time);
						activity.startActivity(intentNotify);
					}
				}else{
					if (activity.navigationFragment != null) {
						activity.navigationFragment.refreshPortalFragment();
					}
				}
			}
		}
	}
}
