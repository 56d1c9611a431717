/*
 * Runs the settings screen for the logged-in user: a list with rows for changing the login
 * password, the gesture lock, phone binding and clearing the cache, plus a push-message switch and
 * a logout action. onCreate finds the views in initView, then setView reads the session's UserInfo
 * to set the switch icon and build the list rows. Child screens return through onActivityResult,
 * which updates and saves UserInfo and then calls setView again, so the labels always come from
 * saved data. The switch state lives in the static isOpenMessageArrievla string, which
 * getMessageArrival flips before it sends the new setting from worker threads, and a main-thread
 * Handler applies the reply.
 */
package com.belvalin.eshimin.mine;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.android.tpush.XGPushManager;
import com.belvalin.eshimin.adapter.SettingListViewAdapterSecond;
import com.belvalin.eshimin.bean.SecondListViewInfo;
import com.belvalin.eshimin.persionalcredit.CreditTools;
import com.belvalin.eshimin.utils.DataCleanManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;
import mobi.welvoria.apps.android.shsmy.phone.service.UserApiService;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonLocusSetActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonPassActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserBindChangeMobileActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserBindMobileActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.sso.CookieMeta;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

public class SettingActivity extends BaseActivity {

	private ImageView imageView_left, imageView_right;
	private TextView textView_title;
	private TextView textview_setting_title;
	private TextView textview_setting_content;
	private TextView textview_second_page_left;
	ImageView imageview_button;
	private ListView listView_setting_second;
	/**
	 * Each is "1" when the switch is turned on and "0" when it is off. getMessageArrival sets
	 * them, the worker threads send them, and the Handler parses them with Integer.parseInt into
	 * the remind map.
	 */
	String billCode = "";
	String leyouCode = "";
	String askCode = "";
	Context mcontext;
	/**
	 * Reused as a scratch list: setView fills one group of rows, copies it into the adapter,
	 * clears it and fills the next group.
	 */
	private ArrayList<SecondListViewInfo> settingListViewSecondInfo = new ArrayList<SecondListViewInfo>();
	SettingListViewAdapterSecond listViewAdapterSecond;
	// 设置消息是否开启
	static String isOpenMessageArrievla = "false";
	/**
	 * 退出登录清理cookie时使用的cookie值
	 */
	String cookieValue = "";
	/**
	 * These hold the status labels shown on the right of the gesture-lock and phone-binding rows.
	 * The binding label is later handed back to bindPhone to choose which screen to open.
	 */
	private String hasSettingLoucsPwd = "";
	private String hasBindPhoneNumber = "";
	/**
	 * These request codes tell the results apart in onActivityResult. The bind and change-mobile
	 * screens share code 2000 and are handled by the same branch.
	 */
	private final int REQUEST_CODE_CHANGE_MOBILE = 2000;
	private final int REQUEST_CODE_LOCUSSET = 1000;

	/**
	 * strColor is the right-hand text of the binding row, which is the label from setView. "已绑定"
	 * (bound) opens the change-mobile screen with the username and current mobile. Any other text
	 * opens the bind screen with only the username. If no user is loaded, nothing opens.
	 */
	final void bindPhone(String strColor) {
		UserInfo uinfo = UserSessionManager.getInstance().loadUserInfo();
		if (uinfo == null) {
			return;
		}
		
		if (strColor.toString().equalsIgnoreCase("已绑定")) {
			
			Intent i1 = new Intent(this,UserBindChangeMobileActivity.class);
			i1.putExtra("username", uinfo.getUsername());
			i1.putExtra("mobile", uinfo.getMobile());
			startActivityForResult(i1, REQUEST_CODE_CHANGE_MOBILE);
			
		}else{
			Intent i2 = new Intent(this,UserBindMobileActivity.class);
			i2.putExtra("username", uinfo.getUsername());
			startActivityForResult(i2, REQUEST_CODE_CHANGE_MOBILE);
		}

		
	}

	final void changeGusturePwd() {
		// If this screen returns RESULT_OK with the gotoLogin extra, onActivityResult closes the
		// settings screen.
		startActivityForResult(new Intent(this,PersonLocusSetActivity.class), REQUEST_CODE_LOCUSSET);
	}

	final void changeLoginPwd() {
		// Started without a request code, so onActivityResult is not called and the list is not
		// rebuilt afterwards.
		startActivity(new Intent(this,PersonPassActivity.class));
	}

	private void cleanCookie() {
		SharedPreferences mPrefs = getSharedPreferences("sso", Context.MODE_PRIVATE);
		// The CASTGC entry must be read before the clear below, because clear() removes it
		// together with every other key in "sso".
		String jsonCookieMetaString = mPrefs.getString("CASTGC", "");
		if (jsonCookieMetaString != "") {
			TypeReference<CookieMeta> typeRef = new TypeReference<CookieMeta>() {
			};
			CookieMeta res = JSON.parseObject(jsonCookieMetaString, typeRef, new Feature[0]);
			cookieValue = res.getValue();
		}
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.clear();
		editor.commit();
		// Removes every WebView cookie, not only the login cookie.
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		// createInstance must come before getInstance, because CookieSyncManager.getInstance
		// throws if no instance was created.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();

		// The logout call is made only when a non-blank cookie value was recovered. It runs on its
		// own thread so the main thread does not wait while the activity finishes.
		if (cookieValue != null && !cookieValue.trim().equals("")) {
			new Thread() {
				@Override
				public void run() {
					AccountApi.getInstance().casLogout(
							SettingActivity.this, cookieValue);
				}
			}.start();
		}
	}

	/**
	 * 设置清楚缓存的逻辑
	 */
	final void emptyCache() {
		// All deletions run on the main thread inside the positive-button handler. Cancelling only
		// shows a toast.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示").setMessage("您确定要清除缓存数据?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 删除pdf本地文件
						if (CreditTools
								.isFileExist(CreditTools.pdfrealPath)) {
							CreditTools.delFile(CreditTools.pdfrealPath);
						}
						// 清除个人信用那边保存的共享参数
						CreditTools.clearSharedPreferences(SettingActivity.this);
						// 删除cache
						String cachePath = getDir("cache", MODE_PRIVATE)
								.getPath();
						// getDir creates the directory if it is missing. Only its direct children
						// are deleted, so the final directory delete succeeds only when no
						// subdirectory remains.
						File mFile = new File(cachePath);
						if (mFile != null && mFile.exists()) {
							if (mFile.isDirectory()) {
								File[] files = mFile.listFiles();
								for (File file : files) {
									file.delete();
								}
							}
							mFile.delete();
						}
						// deleteDatabase returns false, and throws nothing, when the named
						// database does not exist.
						deleteDatabase("webview.db");
						deleteDatabase("webviewCache.db");
						// 删除database
						String databasePath = getDir("database", MODE_PRIVATE)
								.getPath();
						File f = new File(databasePath);
						if (f.exists()) {
							f.delete();
						}
						// 删除应用根目录下的文件
						try {
							// Only the files directly under the app folder on the SD card are
							// removed. Errors are swallowed so the preference clearing below still
							// runs.
							File file = new File(ImageCacheUtils.getSdCardPath()
									+ File.separator + AppConfig.sdAppRoot);
							if (file != null && file.exists()
									&& file.isDirectory()) {
								File[] files = file.listFiles();
								for (File f2 : files) {
									f2.delete();
								}
							}
						} catch (Exception e) {

						}
						// 清理SharedPrefences
						try {
							// Only the session manager's cache preferences are cleared here. The
							// login session kept elsewhere is left alone, unlike in loginOut.
							SharedPreferences prefs = UserSessionManager
									.getInstance().getCachePrefs();
							if (prefs != null) {
								SharedPreferences.Editor editor = prefs.edit();
								editor.clear();
								editor.apply();
								editor.commit();
							}
						} catch (Exception e) {
						}

					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						SingleToastUtil.makeToast(SettingActivity.this, "清除缓存数据动作取消",
								Toast.LENGTH_LONG).show();
					}
				}).create().show();
	}

	/**
	 * Must run after setContentView, because every findViewById here needs the inflated layout.
	 * The right header icon is hidden and the title is fixed.
	 */
	private void initView() {
		imageView_left = (ImageView) findViewById(R.id.imageview_left);
		imageView_right = (ImageView) findViewById(R.id.imageView_right);
		textView_title = (TextView) findViewById(R.id.textView_title);
		imageView_right.setVisibility(View.INVISIBLE);
		textView_title.setText("设置");

		// 在设置界面的第一项的textview中，显示个人的基本信息
		textview_setting_title = (TextView) findViewById(R.id.textview_setting_title);
		textview_setting_content = (TextView) findViewById(R.id.textview_setting_content);

		textview_second_page_left = (TextView) findViewById(R.id.textview_second_page_left);
		imageview_button = (ImageView) findViewById(R.id.imageview_button);

		// The layout id says grid, but the view is cast to ListView, so the layout must declare a
		// ListView there.
		listView_setting_second = (ListView) findViewById(R.id.gridView_setting_second);
		// 禁止分割线
		listView_setting_second.setDivider(null);
	}

	private void setView() {
		UserInfo uinfo = UserSessionManager.getInstance().loadUserInfo();
		if (uinfo != null) {
			// The switch counts as on when remind entry "1" or "2" equals 1. Example:
			// {"1":0,"2":1} gives "true", while {"1":0,"2":0,"3":1} gives "false" because key "3"
			// is not checked.
			Map<String, Integer> data = uinfo.getRemindMap();
			AppLogger.log("data.get(\"1\")=" + data.get("1"));
			AppLogger.log("data.get(\"2\")=" + data.get("2"));
			if (data == null || data.size() <= 0) {
				isOpenMessageArrievla = "false";
			} else if (Integer.valueOf(1).equals(data.get("1")) || Integer.valueOf(1).equals(data.get("2"))) {
				isOpenMessageArrievla = "true";
			} else {
				isOpenMessageArrievla = "false";
			}
			// Any non-empty gesture password shows "已设置" (set). A null or empty one shows "未设置"
			// (not set).
			if (uinfo != null && uinfo.getLocusPassword() != null
					&& uinfo.getLocusPassword().length() > 0) {
				hasSettingLoucsPwd = "已设置";
			} else {
				hasSettingLoucsPwd = "未设置";
			}
			String userMobile = uinfo.getMobile();
			// A null or blank mobile counts as unbound.
			if (userMobile == null || userMobile.trim().length() == 0) {
				hasBindPhoneNumber = "未绑定";
			}else {
				hasBindPhoneNumber = "已绑定";
			}
		} else {
			isOpenMessageArrievla = "false";
			isOpenMessageArrievla = "false";
			hasSettingLoucsPwd = "未设置";
			hasBindPhoneNumber = "未绑定";
		}
		// A null or empty state shows the off icon, the same as "false".
		if (isOpenMessageArrievla == null || isOpenMessageArrievla.equals("")) {
			imageview_button.setImageResource(R.drawable.icon_button_off);
		} else if (isOpenMessageArrievla.equals("false")) {
			imageview_button.setImageResource(R.drawable.icon_button_off);
		} else if (isOpenMessageArrievla.equals("true")) {
			imageview_button.setImageResource(R.drawable.icon_button_on);
		}
		// Builds rows with positionid 0, 1 and 2, then a separator, then "清除缓存" with positionid 3.
		// A new adapter is made on every call, so calling setView again replaces the list instead
		// of adding to it.
		settingListViewSecondInfo.clear();
		settingListViewSecondInfo.add(new SecondListViewInfo("修改登录密码", "",
				"", "", 0));
		settingListViewSecondInfo.add(new SecondListViewInfo("修改密码锁定", "",
				hasSettingLoucsPwd, "", 1));
		settingListViewSecondInfo.add(new SecondListViewInfo("手机号码绑定", "",
				hasBindPhoneNumber, "", 2));
		listViewAdapterSecond = new SettingListViewAdapterSecond(mcontext,
				new ArrayList<SecondListViewInfo>());
		listViewAdapterSecond.addAll(settingListViewSecondInfo);
		listViewAdapterSecond.addSeparatorItem(new SecondListViewInfo());
		settingListViewSecondInfo.clear();
		settingListViewSecondInfo.add(new SecondListViewInfo("清除缓存", "", "",
				"", 3));
		listViewAdapterSecond.addAll(settingListViewSecondInfo);
		listView_setting_second.setAdapter(listViewAdapterSecond);
		listView_setting_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				SecondListViewInfo temp = listViewAdapterSecond
						.getItem(arg2);
				// Clicks are dispatched by positionid rather than list position, because the
				// separator shifts positions. Example: tapping list index 4, the clear-cache row,
				// gives positionid 3 and calls emptyCache.
				int positionid = temp.getPositionid();
				if (positionid == 0) {
					// 修改密码
					changeLoginPwd();
				} else if (positionid == 1) {
					changeGusturePwd();
				}else if (positionid == 2) {
					bindPhone(temp.getRightwords());
				} else if (positionid == 3) {
					// 清除缓存
					emptyCache();
				}
			}
		});
	}

	
	/**
	 * The button stays disabled until the Handler receives a reply. previousState keeps the old
	 * value so a failed request can restore it.
	 */
	public void getMessageArrival(View view) {
		 imageview_button.setEnabled(false);
		final String previousState = isOpenMessageArrievla;
		// Created on the main thread, so handleMessage runs on the UI thread and may touch the
		// views.
		Handler handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 0) {
					imageview_button.setEnabled(true);
					Map<String, Object> result = (Map<String, Object>) msg.obj;
					// A reply counts as success only when its "success" value, turned into a
					// string, parses as true. Example: Boolean.TRUE gives "true", which gives
					// true.
					if (result != null
							&& result.get("success") != null
							&& Boolean.parseBoolean(result.get("success")
									.toString())) {
						String message = (result.get("message") == null ? ""
								: result.get("message").toString());
						// 利用本地已有的数据进行设置
						UserInfo uinfo = UserSessionManager.getInstance()
								.loadUserInfo();
						if (uinfo != null) {
							Map<String, Integer> remindMap = uinfo
									.getRemindMap();
							AppLogger.log("billCode="+billCode);
							AppLogger.log("leyouCode="+leyouCode);
							AppLogger.log("askCode="+askCode);
							// All three remind types are stored with the new codes. Example:
							// switching on gives {"1":1,"2":1,"3":1}, which setView later reads
							// back as "true".
							remindMap.put("1", Integer.parseInt(billCode));
							remindMap
									.put("2", Integer.parseInt(leyouCode));
							remindMap.put("3", Integer.parseInt(askCode));
							uinfo.setRemindMap(remindMap);
							uinfo.setBill_config(billCode);
							uinfo.save();
						}

						// The icon follows the already flipped state, so it changes only after the
						// server confirms.
						if (isOpenMessageArrievla.equals("false")) {
							imageview_button
									.setImageResource(R.drawable.icon_button_off);
						} else if (isOpenMessageArrievla.equals("true")) {
							imageview_button
									.setImageResource(R.drawable.icon_button_on);
						}
						SingleToastUtil
								.makeToast(mcontext, message,
										Toast.LENGTH_LONG).show();
					} else {
						// Only the static state is restored. The icon was never changed, so it
						// still shows the old state.
						isOpenMessageArrievla = previousState;
						SingleToastUtil.makeToast(mcontext,
								"消息开关不成功，网络连接不好或服务器出现异常了",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		AppLogger.log("isOpenMessageArrievla="+isOpenMessageArrievla);
		// "true" becomes "false" and any other non-empty value becomes "true". A null or empty
		// state is left as it is.
		if (isOpenMessageArrievla == null || isOpenMessageArrievla.equals("")) {

		} else if (isOpenMessageArrievla.equals("true")) {
			isOpenMessageArrievla = "false";
		} else {
			isOpenMessageArrievla = "true";
		}
		if (isOpenMessageArrievla.equals("true")) {
			billCode = "1";
			leyouCode = "1";
			askCode = "1";
		} else {
			billCode = "0";
			leyouCode = "0";
			askCode = "0";
		}
		Toast.makeText(mcontext, "亲，请稍后...", Toast.LENGTH_SHORT).show();
		// Sends type "1" with billCode. Its result is the message the Handler receives.
		Thread thread_bill = new Thread() {
			public void run() {
				// 个人帐单的推送设置
				Map<String, Object> result = UserApiService.getInstance()
						.updateRemindSetting("1",
								billCode);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};
		// The bill request gets the highest thread priority, and the other two requests the
		// lowest.
		thread_bill.setPriority(Thread.MAX_PRIORITY);
		thread_bill.start();
		// Sends type "2" with leyouCode.
		Thread thread_leyou = new Thread() {
			public void run() {
				// 个人乐游的推送设置
				Map<String, Object> result = UserApiService.getInstance()
						.updateRemindSetting("2",
								leyouCode);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = result;
			}
		};
		thread_leyou.setPriority(Thread.MIN_PRIORITY);
		thread_leyou.start();
		// Sends type "3" with askCode.
		Thread thread_ask = new Thread() {
			public void run() {
				// 个人求助的推送设置
				Map<String, Object> result = UserApiService.getInstance()
						.updateRemindSetting("3",
								askCode);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = result;
			}
		};
		thread_ask.setPriority(Thread.MIN_PRIORITY);
		thread_ask.start();

	}

	public void leftClick(View v) {
		// Tells the caller that the settings screen closed without a logout.
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * 退出登录的方法
	 * 
	 * @param view
	 */
	public void loginOut(View view) {
		// RESULT_OK is set first so that the caller receives it when finish() runs at the end.
		setResult(Activity.RESULT_OK);
		// 删除pdf本地文件
		if (CreditTools.isFileExist(CreditTools.pdfrealPath)) {
			CreditTools.delFile(CreditTools.pdfrealPath);
		}
		// 清除个人信用那边保存的共享参数
		CreditTools.clearSharedPreferences(SettingActivity.this);
		// The SSO cookie cleanup and the CAS logout run only when AppConfig.logEnabled is true.
		if (AppConfig.logEnabled) {
			cleanCookie();
		}
         
		//清理手机上的缓存
		//清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
		DataCleanManager.cleanInternalCache(getApplicationContext());
		//清除本应用外部缓存(/mnt/sdcard/android/data/com.xxx.xxx/cache)
		DataCleanManager.cleanExternalCache(getApplicationContext());
		//清除本应用数据库
		DataCleanManager.cleanDatabases(getApplicationContext());
		//清除本应用sharedPreference(/data/data/com.xxx.xxx/shared_prefs)
		DataCleanManager.cleanSharedPreference(getApplicationContext());
		//清除/data/data/com.xxx.xxx/files下的内容
		DataCleanManager.cleanFiles(getApplicationContext());
		//注销信鸽账号
		XGPushManager.unregisterPush(getApplicationContext());
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the gesture screen returns the gotoLogin extra, this screen passes RESULT_OK to its
		// own caller and closes.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == REQUEST_CODE_LOCUSSET) {
			UserInfo uinfo = UserSessionManager.getInstance().loadUserInfo();
			if (uinfo != null && uinfo.getLocusPassword() != null
					&& uinfo.getLocusPassword().length() > 0) {
			}
			if (data != null && data.getBooleanExtra("gotoLogin", false)) {
				setResult(Activity.RESULT_OK, new Intent());
				finish();
			}
		}
		// An "unbind" extra clears the stored mobile and marks it unbound. Otherwise the "mobile"
		// extra becomes the new bound number. Either way UserInfo is saved before setView reads
		// it.
		if (resultCode==Activity.RESULT_OK && requestCode==REQUEST_CODE_CHANGE_MOBILE){
			if (data!=null) {
				if (data.hasExtra("unbind")) {
					//解除绑定
					UserInfo uinfo = UserSessionManager.getInstance().loadUserInfo();
					if (uinfo != null) {
						uinfo.setMobile("");
						uinfo.setBindMobile(false);
						uinfo.save();
					}
				}else {
					//更换绑定
					String changedMobile=data.getStringExtra("mobile");
					UserInfo uinfo = UserSessionManager.getInstance().loadUserInfo();
					if (uinfo != null) {
						uinfo.setMobile(changedMobile);
						uinfo.setBindMobile(true);
						uinfo.save();
					}
				}
			}
		}
		// Runs for every result, including cancelled ones, so the labels are rebuilt from the
		// saved UserInfo.
		setView();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		AppLogger.log("SettingActivity->onCreate()");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
        // mcontext must be set before setView, because the adapter and the toasts use it.
        mcontext = this;
        
		initView();
		setView();
	}
}
