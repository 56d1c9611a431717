/*
 * Shows one app's web content in a WebView under a bottom menu bar built from server data, using a
 * chain of AsyncTasks that all run on the single-thread executor exec. onCreate finds the views
 * and queues AppInfoLoadTask, which fills dbAppInfo. On success that task calls setEvent, which
 * wires the WebView and queues WelcomeInfoTask, and it also queues MenuLoadTask, which fills
 * listMenu and calls initMenu once per top-level button. Menu and submenu taps either queue
 * MenuClickTask or load a URL into webViewMain. Links tapped inside the page open in
 * LocalWebSubActivity through its static fields.
 */
package mobile.wonders.wdyun.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.wonserver.po.DB.DBAppInfo;
import com.belvalin.wonserver.po.S2C.client.S2CMenuSubButton;
import com.belvalin.wonserver.po.S2R.event.S2RMenuEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mobile.wonders.wdyun.R;
import mobile.wonders.wdyun.config.OctopusSDK;
import mobile.wonders.wdyun.util.SDCardUtil;
import mobile.wonders.wdyun.util.TelCallUtil;
import mobile.wonders.wdyun.util.URLSpliteUtil;
import android.graphics.Color;

public class AppDialogWebActivity extends Activity {

	LinearLayout llParent;

	LinearLayout progressBody;

	ImageView imgMenu;

	ImageView appDesp;

	RelativeLayout coverView;

	RelativeLayout coverviewfirstchild;

	/**
	 * Top-level menu buttons, replaced as a whole by MenuLoadTask; each button's list index
	 * becomes the view id given to initMenu.
	 */
	List<S2CMenuSubButton> listMenu = new ArrayList<S2CMenuSubButton>();

	/**
	 * App details written by AppInfoLoadTask on its worker thread; setEvent, menu taps and the
	 * other tasks dereference it, which works only after that load has succeeded.
	 */
	DBAppInfo dbAppInfo;

	String tag = "APP_DIALOG_WEB";

	/**
	 * Pixels left between the bottom edge of coverView and the bottom of the submenu popup.
	 */
	int topGap = 10;

	/**
	 * Stays true until the first submenu is opened; that first opening is replayed by two
	 * programmatic clicks instead of being animated.
	 */
	boolean isFirstIn = true;

	/**
	 * Submenu popup, inflated once and reused; getPopWLayoutBody clears its row list before each
	 * use.
	 */
	LinearLayout popWlayout;

	// WebView
	WebView webViewMain;
	LinearLayout layoutProgress;
	LinearLayout layoutAlert;

	TextView textProgress;
	ProgressDialog progressDialog;
	String mAid, mChannalid;
	private LinearLayout llSendMsg;
	private ImageView imgBack;
	private TextView txtAppName;
	private ImageView imgKeyboard;
	LinearLayout refresh;
	/**
	 * URL last loaded by a menu action or a task; the error overlay reloads it when tapped.
	 */
	public String REMOTE_URL;
	/**
	 * Cookie string read for the last finished page, passed on to LocalWebSubActivity.
	 */
	public String REMOTE_URL_COOKIE;
	/**
	 * Every task in this screen is queued here, so with one thread they run one at a time in queue
	 * order.
	 */
	ExecutorService exec = Executors.newSingleThreadExecutor();
	LinearLayout llMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opendialogwebstyleactivity);
		setView();
		initAnim();
		// Only the app-info load starts here; setEvent and the menu load need dbAppInfo, so they
		// wait for its result.
		new AppInfoLoadTask(this).executeOnExecutor(exec);

	}

	/**
	 * Returns the subMenu list inside the shared popup, inflating the popup on first use; old rows
	 * are removed each time so rows from a previously opened parent do not remain.
	 */
	final LinearLayout getPopWLayoutBody() {
		if (popWlayout == null) {
			popWlayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_submenu, null);
		}
		LinearLayout subMenu = (LinearLayout) popWlayout.findViewById(R.id.subMenu);
		subMenu.removeAllViews();
		return subMenu;
	}

	final void hideAllPop() {
		coverView.setVisibility(View.GONE);
	}

	/**
	 * Starts R.anim.animation_customdialog on both progress images; AppInfoLoadTask calls this
	 * again after a successful load.
	 */
	final void initAnim() {
		ImageView imgProgress = (ImageView) findViewById(R.id.imgProgress);
		imgProgress.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animation_customdialog));
		ImageView progressImg = (ImageView) findViewById(R.id.progressImg);
		progressImg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animation_customdialog));
	}

	/**
	 * Builds one bottom-bar item for button b, with view id set to its list index. Buttons that
	 * have children get the submenu background and open a popup; the rest act directly. width is
	 * only passed on to initSubMenu.
	 */
	@SuppressLint("NewApi")
	final View initMenu(S2CMenuSubButton b, final int width, int id) {
		RelativeLayout convertView = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_menu, null);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		if (b.getSub_button() != null && b.getSub_button().size() > 0) {
			if (SDCardUtil.getSDKVersion() < 16) {
				title.setBackgroundResource(R.drawable.icon_menu_sublist);
			} else {
				title.setBackground(getResources().getDrawable(R.drawable.icon_menu_sublist));
			}
		} else {
			title.setBackgroundColor(Color.TRANSPARENT);
		}

		convertView.setId(id);

		title.setText(b.getName());
		convertView.setTag(b);
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				// coverView's tag holds the id of the item whose popup is open, so a repeat tap on
				// that same item is recognised by comparing ids and only closes the popup.
				S2CMenuSubButton subButton = (S2CMenuSubButton) v.getTag();
				// 多次点击时为本体
				if (coverView.getVisibility() == View.VISIBLE && coverView.getTag() != null
						&& v.getId() == (int) (Integer) coverView.getTag()) {
					Log.e("tag", "c:" + String.valueOf(v.getId()) + "   p:" + coverView.getTag());

					hideAllPop();
					return;
				}
				// 有子节点
				if (subButton.getSub_button() != null && subButton.getSub_button().size() > 0) {
					hideAllPop();
					LinearLayout subMenu = getPopWLayoutBody();
					for (int i = 0; i < subButton.getSub_button().size(); i++) {
						S2CMenuSubButton b = subButton.getSub_button().get(i);
						subMenu.addView(initSubMenu(b, width), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					}
					// Screen rectangle of the tapped item; only its horizontal centre is used to
					// place the popup.
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					Rect anchorRect = new Rect(location[0], location[1], location[0] + v.getWidth(), location[1]
							+ v.getHeight());

					popWlayout.clearAnimation();
					// The measured width and height feed the margins below, so measuring must
					// happen before the popup is added.
					popWlayout.measure(-2, -2);
					popWlayout.setDuplicateParentStateEnabled(true);
					// The overlay is rebuilt each time: first the full-size backdrop, whose tap
					// closes everything, then the popup on top of it.
					coverView.removeAllViews();
					coverView.addView(coverviewfirstchild, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
					RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Centres the popup on the tapped item and lifts it topGap above the overlay's
					// bottom; for example, item centre 180, popup width 200, overlay bottom 1000
					// and popup height 300 give leftMargin 80 and topMargin 690.
					param.leftMargin = anchorRect.centerX() - popWlayout.getMeasuredWidth() / 2;
					param.topMargin = coverView.getBottom() - popWlayout.getMeasuredHeight() - topGap;
					coverView.addView(popWlayout, param);
					// Records which item opened the popup, for the repeat-tap check above.
					coverView.setTag(v.getId());
					coverView.setVisibility(View.VISIBLE);
					// On the first opening the tap is replayed twice on the UI thread: the first
					// replay matches the stored id and closes the popup, and the second reopens it
					// with isFirstIn now false, so it is laid out again and animated.
					if (isFirstIn) {
						isFirstIn = false;
						// 首次显示时再点两次，使弹出菜单重新布局
						new Thread(new Runnable() {

							@Override
							public void run() {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										v.performClick();
										v.performClick();
									}
								});

							}
						}).start();
						// Returning here keeps this pass from also animating.
						return;
					}
					if (!isFirstIn) {

						// Slides the popup up from one of its own heights below into place, over
						// 200 ms.
						TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
						animation.setInterpolator(new DecelerateInterpolator());
						animation.setDuration(200);
						popWlayout.startAnimation(animation);
					}
				} else {
					// Leaf item: a click-type button sends its key to the server, a view-type
					// button loads its URL in this WebView, and any other type does nothing.
					hideAllPop();
					if (subButton.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_CLICK)) {
						String aid = dbAppInfo.getaId();
						String key = subButton.getKey();
						new MenuClickTask(AppDialogWebActivity.this,aid, key).executeOnExecutor(exec);
					} else if (subButton.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_VIEW) ) {
						if(!TelCallUtil.isTelUrl(subButton.getUrl(), AppDialogWebActivity.this)){
							// The URL goes through URLSpliteUtil.getUrlWithUid with the app id and
							// is kept in REMOTE_URL for the retry overlay; when
							// TelCallUtil.isTelUrl returns true nothing is loaded.
							REMOTE_URL = URLSpliteUtil.getUrlWithUid(subButton.getUrl(),dbAppInfo.getaId());
							webViewMain.stopLoading();
							webViewMain.loadUrl(REMOTE_URL);
						}
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * Builds one popup row for child b from the same view_submenu layout as the popup. Tapping it
	 * closes the popup and runs the same click or view dispatch as a leaf top-level item.
	 */
	final View initSubMenu(S2CMenuSubButton b, final int width) {
		LinearLayout convertView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_submenu, null);
		TextView title = (TextView) convertView.findViewById(R.id.subtitle);
		title.setText(b.getName());
		convertView.setTag(b);
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideAllPop();
				S2CMenuSubButton subBtn = (S2CMenuSubButton) v.getTag();
				if (subBtn.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_CLICK)) {
					String aid = dbAppInfo.getaId();
					String key = subBtn.getKey();
					new MenuClickTask(AppDialogWebActivity.this,aid, key).executeOnExecutor(exec);
				} else if (subBtn.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_VIEW)) {
					if(!TelCallUtil.isTelUrl(subBtn.getUrl(), AppDialogWebActivity.this)){
						REMOTE_URL = URLSpliteUtil.getUrlWithUid(subBtn.getUrl(),dbAppInfo.getaId());
						webViewMain.stopLoading();
						webViewMain.loadUrl(REMOTE_URL);
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * Wires the WebView clients, the retry overlay, the description button and the backdrop, shows
	 * the app name, then queues WelcomeInfoTask. It reads dbAppInfo, so it is called only from
	 * AppInfoLoadTask after a successful load.
	 */
	final void setEvent() {
		// WebView
		webViewMain.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webViewMain.canGoBackOrForward(10);
		webViewMain.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				layoutProgress.setVisibility(View.GONE);
				CookieManager cookieManager = CookieManager.getInstance();
				// Keeps the finished page's cookies so a page opened from a link can be given
				// them.
				REMOTE_URL_COOKIE=cookieManager.getCookie(url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				showProgress();
				// Each new page resets the percentage, which onProgressChanged then updates.
				textProgress.setText("0%");
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

				// On a load error the view is stopped and blanked, the page body is emptied
				// through JavaScript, and the tap-to-retry overlay replaces the progress layer.
				view.stopLoading();
				view.clearView();
				view.loadUrl("javascript:document.body.innerHTML=\"" + "" + "\"");
				showAlert();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation from inside the page is taken over by returning true. Non-tel
				// URLs are handed to LocalWebSubActivity through its static fields, which are set
				// before it starts, and this WebView stays on its current page.
				layoutProgress.setVisibility(View.GONE);
				if(TelCallUtil.isTelUrl(url, AppDialogWebActivity.this)){
					
				}else{
					url = URLSpliteUtil.getUrlWithUid(url, dbAppInfo.getaId());
					LocalWebSubActivity.REMOTE_SERVICENAME = dbAppInfo.getAppName();
					LocalWebSubActivity.REMOTE_SERVICID = dbAppInfo.getaId();
					LocalWebSubActivity.REMOTE_URL = url;
					LocalWebSubActivity.REMOTE_URL_COOKIE = REMOTE_URL_COOKIE;
					startActivity(new Intent(AppDialogWebActivity.this, LocalWebSubActivity.class));
				}
				return true;
			}

		});
		webViewMain.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				textProgress.setText(String.valueOf(newProgress) + "%");
			};

			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			};

		});
		layoutAlert.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				layoutAlert.setVisibility(View.GONE);
				// Retry reloads REMOTE_URL, the last URL loaded by a menu action or a task.
				webViewMain.loadUrl(REMOTE_URL);
			}
		});
		layoutAlert.setVisibility(View.GONE);
		txtAppName.setText(dbAppInfo.getAppName());
		appDesp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AppDialogWebActivity.this, AppDescriptionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("appInfo", (Serializable) dbAppInfo);
				intent.putExtras(bundle);
				startActivity(intent);
				// Stays unclickable until onResume, so further taps before this screen returns do
				// not open more description screens.
				appDesp.setClickable(false);
			}
		});
		coverviewfirstchild.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideAllPop();
			}
		});
		imgKeyboard.setVisibility(View.GONE);
		// Queued after the WebView clients are set, so the welcome page load goes through them.
		new WelcomeInfoTask(this).executeOnExecutor(exec);

	}

	/**
	 * Finds the views, hides the send-message bar and the menu icon, and reads the aid and
	 * channelid extras. Refresh reruns the whole app-info load, and back closes the screen.
	 */
	private void setView() {
		this.refresh = (LinearLayout) findViewById(R.id.llRefresh);
		this.appDesp = (ImageView) findViewById(R.id.serviceDescription);
		this.imgBack = (ImageView) findViewById(R.id.imgback);
		this.txtAppName = (TextView) findViewById(R.id.textsname);
		this.llSendMsg = (LinearLayout) findViewById(R.id.llsendMsg);
		this.llSendMsg.setVisibility(View.GONE);
		this.imgMenu = (ImageView) findViewById(R.id.imgMenu);
		this.imgMenu.setVisibility(View.GONE);
		this.llMenu = (LinearLayout) findViewById(R.id.llMenu);
		this.imgKeyboard = (ImageView) findViewById(R.id.imgKeyboard);
		this.llParent = (LinearLayout) findViewById(R.id.llParent);
		this.coverView = (RelativeLayout) findViewById(R.id.coverview);
		this.coverviewfirstchild = (RelativeLayout) findViewById(R.id.coverviewfirstchild);
		this.progressBody = (LinearLayout) findViewById(R.id.progressBody);

		// WebView
		webViewMain = (WebView) findViewById(R.id.webViewMain);
		layoutProgress = (LinearLayout) findViewById(R.id.layoutProgress);
		layoutAlert = (LinearLayout) findViewById(R.id.layoutAlert);
		textProgress = (TextView) findViewById(R.id.textProgress);
		mAid = getIntent().getStringExtra("aid");
		mChannalid = getIntent().getStringExtra("channelid");
		refresh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				new AppInfoLoadTask(AppDialogWebActivity.this).executeOnExecutor(exec);
			}
		});
		imgBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AppDialogWebActivity.this.finish();

			}
		});
	}

	/**
	 * Shows the retry overlay and hides the progress layer; showProgress below does the reverse,
	 * so at most one of the two is shown.
	 */
	final void showAlert() {
		if (layoutAlert.getVisibility() != View.VISIBLE) {
			layoutAlert.setVisibility(View.VISIBLE);
		}
		if (layoutProgress.getVisibility() == View.VISIBLE) {
			layoutProgress.setVisibility(View.GONE);
		}
	}

	final void showProgress() {
		if (layoutAlert.getVisibility() == View.VISIBLE) {
			layoutAlert.setVisibility(View.GONE);
		}
		if (layoutProgress.getVisibility() != View.VISIBLE) {
			layoutProgress.setVisibility(View.VISIBLE);
		}
	}

	//重写返回键
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {//这是按键的逻辑
				if (webViewMain.canGoBack()) {
					webViewMain.goBack();//优先调用网页自带的后退
					return true;//这里不做以下的操作
				}else {
					finish();//这是关闭的功能
					return true;//这里不做以下的操作
				}
				
			}

			return super.onKeyDown(keyCode, event);
		}
		
	/**
	 * Re-enables the description button disabled on tap, and reapplies OctopusSDK styling to the
	 * title bar, back icon, name text and description icon on every resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		appDesp.setClickable(true);
		LinearLayout title = (LinearLayout) findViewById(R.id.title);
		OctopusSDK.getInstance().setViewStyle(title);
		ImageView imgback = (ImageView) findViewById(R.id.imgback);
		OctopusSDK.getInstance().setIconStyle(imgback);
		TextView textsname = (TextView) findViewById(R.id.textsname);
		OctopusSDK.getInstance().setTextStyle(textsname);
		ImageView serviceDescription = (ImageView) findViewById(R.id.serviceDescription);
		OctopusSDK.getInstance().setIconStyle(serviceDescription);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// progressDialog is created by MenuLoadTask, so it is still null if the menu load never
		// started.
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// After shutdown, tasks already queued still run but new ones are rejected;
		// AppInfoLoadTask checks isShutdown before touching the views.
		exec.shutdown();
		super.onDestroy();
	}

}
