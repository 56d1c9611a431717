/*
 * Splash screen that decides where the app goes first. On create, it records whether the app
 * version changed since the last launch and picks the splash look from a code stored for the saved
 * user. Unless a package with a fixed old name is installed, it then either starts a
 * WelcomeCheckUpdateThread or, on a push start while a main screen exists, just finishes. On
 * resume, if that old package is present, it registers a package-removed receiver and shows a
 * blocking uninstall dialog. validateSsoTicket and loadUserInfo read a stored login cookie and
 * start background threads with it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.belvalin.eshimin.staticvalue.SharedPreferencesName;
import com.belvalin.eshimin.utils.DeviceUtil;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.config.ServerModeLogger;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.PackageUtil;

public class WelcomeActivity extends BaseActivity {
	private LinearLayout splashLayout;
	private ImageView splashImage;
	private AlertDialog versionDialog = null;
	/**
	 * True while packageRemovedReceiver is registered; onDestroy uses it so the receiver is
	 * unregistered only once.
	 */
	private boolean receiverRegistered = false;
	private final String appPackageName = "mobi.welvoria.apps.android.shsm.phone";
	/**
	 * Set in onCreate when the stored version differs from the running one, which includes the
	 * first launch.
	 */
	boolean versionChanged = false;
	final BroadcastReceiver packageRemovedReceiver = new PackageRemovedReceiver(this);

	Handler mainHandler = new WelcomeHandler(this);
	
	DialogInterface.OnClickListener dialogDismissListener = new WelcomeDialogClickListener(this);
	
	/**
	 * Posts the navigation runnable to a new Handler on the calling thread's looper, so it runs
	 * after the current callback returns; the calling thread must have a Looper.
	 */
	final void launchNextScreen() {
        new Handler().post(new SplashNavigationRunnable(this));
	}
	
	private void showOldVersionDialog() {
		// Any earlier dialog is dismissed first so repeated onResume calls do not stack dialogs;
		// exceptions from dismissing are ignored.
		try{
			if (versionDialog != null) {
				versionDialog.dismiss();
			}
		} catch (Exception e) {}		
		
		versionDialog = new AlertDialog.Builder(this).create();
		versionDialog.setTitle("提示");
		
        String appName = getString(R.string.app_name);
		versionDialog.setMessage("检测到您的设备安装了" + appName + "的旧版本，由于安全升级的需要，请卸载" + appName + "旧版本。卸载旧版本后，新版即可正常使用。");
		versionDialog.setButton(AlertDialog.BUTTON_POSITIVE, "立刻卸载旧版本", new UninstallClickListener(this));
		versionDialog.setCancelable(false);
		versionDialog.show();
	}
	
    final void startVersionCheck() {
        new WelcomeCheckUpdateThread(this).start();
    }
    
    /**
     * With a stored CASTGC entry, the JSON is parsed into a cookie object and its value is passed
     * to FetchMessageThread together with a new SessionCheckHandler; with none, the flow goes
     * straight to launchNextScreen.
     */
    final void validateSsoTicket() {
		SharedPreferences ssoPrefs = getSharedPreferences("sso", MODE_PRIVATE);
		String lt = ssoPrefs.getString("CASTGC", "");
		if (!"".equals(lt)) {
			String cookie = JSON.parseObject(lt, new LoginCookieTypeToken(WelcomeActivity.this), new com.alibaba.fastjson.parser.Feature[0]).getValue();
		
		    SessionCheckHandler handler = new SessionCheckHandler(this);
		    new FetchMessageThread(this, cookie, handler).start();
		} else {
			launchNextScreen();
		}
    }
    
    /**
     * Same CASTGC lookup as validateSsoTicket, but it always starts ServiceStartThread, passing an
     * empty value when nothing is stored.
     */
    final void loadUserInfo() {
		SharedPreferences ssoPrefs = getSharedPreferences("sso", MODE_PRIVATE);
		String cookieToken = ssoPrefs.getString("CASTGC", "");
		
		String CASTGC = "";
		if (!"".equals(cookieToken)) {
			CASTGC = JSON.parseObject(cookieToken, new CookieMetaTypeToken(WelcomeActivity.this), new com.alibaba.fastjson.parser.Feature[0]).getValue();
		}
		
    	new ServiceStartThread(this, CASTGC).start();
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        
        ServerModeLogger.logServerMode();
        
        String appVersion = DeviceUtil.getAppVersionName(this);
		SharedPreferences sharedPreferences = this.getSharedPreferences(SharedPreferencesName.CONFIG_PATH, Context.MODE_PRIVATE);
		String savedVersion = sharedPreferences.getString(SharedPreferencesName.VERSION_KEY, "");
		// A null version name never matches, so it also counts as a change.
		if (appVersion != null && appVersion.equals(savedVersion)) {
			//	do nothing
		} else {
			versionChanged = true;
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(SharedPreferencesName.VERSION_KEY, appVersion);
			editor.commit();
		}

		splashLayout = (LinearLayout) findViewById(R.id.splash);
		splashImage = (ImageView) findViewById(R.id.splash_image);
		splashImage.setVisibility(ImageView.GONE);

        UserInfo user = UserSessionManager.getInstance().loadUserInfo();
        if (user != null && user.getUsername() != null) {
        	String savedUsername = user.getUsername();
	        SharedPreferences sp = UserSessionManager.getInstance().getSettingPrefs();
			String savedSocietyCode = sp.getString(savedUsername + "societycode", null);
			// Only a stored code longer than six characters whose first six match the fixed prefix
			// switches to the alternate background and turns off AppConfig.featureEnabled; a
			// seven-character code with that prefix qualifies, while a six-character code equal to
			// it does not.
			if (savedSocietyCode != null && savedSocietyCode.length() > 6 && savedSocietyCode.subSequence(0, 6).equals("310106")) {
		        int resId= getResources().getIdentifier("img_loading_jingan", "drawable", getPackageName());
		        splashLayout.setBackgroundResource(resId);
				AppConfig.featureEnabled = false;
				splashImage.setVisibility(ImageView.GONE);
			} else {
				splashImage.setVisibility(ImageView.VISIBLE);
			}
        } else {
        	splashImage.setVisibility(ImageView.VISIBLE);
        }
		
		// check whether the old version's package is installed
		if (PackageUtil.isPackageInstalled(appPackageName, this)) {
		} else {
			
			// Starts with the shsmoa scheme always go to the version check.
			if (this.getIntent().getScheme() != null && this.getIntent().getScheme().equalsIgnoreCase("shsmoa")) {
				startVersionCheck();
			} else {
				// check if TPush message arrived
				Bundle extras = this.getIntent().getExtras();
				if (extras != null) {
					// A push start while any of the four main screens is alive only closes the
					// splash and refreshes MainActivity's navigation if that screen exists,
					// instead of restarting the flow.
					if (extras.getBoolean("tag.tpush.MSG", false) || extras.get("tag.tpush.NOTIFIC") != null) {
						if (MainActivity.getInstance() != null || LoginActivity.getInstance() != null || LocusLoginActivity.getInstance() != null || LocusSetActivity.getInstance() != null) {
							finish();
							if (MainActivity.getInstance() != null) {
								MainActivity.getInstance().refreshNavigation();
							}
						} else {
							startVersionCheck();
						}
					} else {
						startVersionCheck();
					}
				} else {
					startVersionCheck();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (receiverRegistered) {
			try {
				unregisterReceiver(packageRemovedReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			receiverRegistered = false;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// check whether the old version's package is installed
		if (PackageUtil.isPackageInstalled(appPackageName, this)) {
			// unregisterReceiver throws when the receiver is not registered; the catch lets
			// registration go ahead either way.
			if (!receiverRegistered) {
				try {
					unregisterReceiver(packageRemovedReceiver);
				} catch (Exception e) {
			        e.printStackTrace();
				}
				
				IntentFilter packageRemovedfilter = new IntentFilter();
				// Package-removal broadcasts carry a package: data URI, so the filter needs that
				// scheme to match.
				packageRemovedfilter.addAction("android.intent.action.PACKAGE_REMOVED");
				packageRemovedfilter.addDataScheme("package");
				this.registerReceiver(packageRemovedReceiver, packageRemovedfilter);
				receiverRegistered = true;
			}
			showOldVersionDialog();
		}
		super.onResume();
	}
}
