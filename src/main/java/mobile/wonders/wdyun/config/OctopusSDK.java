/*
 * Records the caller's channel, user and key, resolves a platform user record, and opens service
 * or app screens. initSDK must run first: it initializes SystemContext, saves the user locally and
 * queues a background fetch of the platform user, which reports through InitResultCallback. The
 * start methods check those values, then either launch the chosen activity at once or, when the
 * saved user has no platform id, queue a task that fetches and saves the user and then launches.
 * All fetch tasks share one single-thread executor, so they run one at a time in queue order. The
 * title bar setters keep one background choice at a time, which the set*Style methods apply to
 * views.
 */
package mobile.wonders.wdyun.config;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.wonserver.po.DB.DBAppInfo;
import com.belvalin.wonserver.po.S2C.client.S2CAppListInfo;
import com.belvalin.wonserver.po.S2C.client.S2CServiceListInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mobile.wonders.wdyun.R;
import mobile.wonders.wdyun.context.SystemContext;
import mobile.wonders.wdyun.po.GroupResponseInfo;
import mobile.wonders.wdyun.po.ServiceTypeInfo;
import mobile.wonders.wdyun.po.UserInfo;
import mobile.wonders.wdyun.service.C2SService;
import mobile.wonders.wdyun.service.OpenApiService;
import mobile.wonders.wdyun.ui.AppDialogActivity;
import mobile.wonders.wdyun.ui.AppDialogWebActivity;
import mobile.wonders.wdyun.ui.OpenDialogActivity;
import mobile.wonders.wdyun.ui.OpenDialogWebStyleActivity;
import mobile.wonders.wdyun.util.ToastUtil;

public class OctopusSDK {

	/**
	 * Style codes that choose the activity class; startServiceDialog reacts only to 0 and 1,
	 * startAppDialog only to 2 and 3, and any other value keeps the class chosen by the previous
	 * call.
	 */
	public static final int SERVICE_STYLE_DIALOG = 0;
	public static final int SERVICE_STYLE_WEB = 1;

	public static final int APP_STYLE_DIALOG = 2;
	public static final int APP_STYLE_WEB = 3;

	/**
	 * Created by getInstance on its first call; every caller then shares this one instance and its
	 * state.
	 */
	private static OctopusSDK instance;
	/**
	 * Shared by both start methods and kept across calls; it starts as OpenDialogActivity, so an
	 * unrecognized style on the first call opens that class.
	 */
	private Class currentOpenClass = OpenDialogActivity.class;
	private String uid;
	private String channelid;
	private String appkey;

	private InitResultCallback mInitResultCallback;

	/**
	 * One worker thread, so a fetch queued by initSDK finishes before a later launch fetch begins.
	 */
	private ExecutorService exec = Executors.newSingleThreadExecutor();
     /**
      * Filled on the first setViewStyle call and reused afterward, even for views in other
      * activities.
      */
     private DisplayMetrics displayMetrics;
	private OctopusSDK() {

	}

	public static OctopusSDK getInstance() {
		if (instance == null) {
			instance = new OctopusSDK();
		}
		return instance;
	}
	// -1 表示未设置
	private Drawable titleDrawable = null;
	private int titleRid = -1;
	private int titleColor = -1;
	private int titleHeight = -1;
	private int titleIconColor = -1;

	/**
	 * Compares the stored user with the new uid and channel, ignoring case. On a match the stored
	 * record is kept, including any platform id. Otherwise a fresh record with the device id and a
	 * time-based client token replaces it; no platform id is set on it here, so the next start
	 * call fetches one first.
	 */
	private void setChannelUserid(String channelid, String uid, String appkey) {
		this.uid = uid;
		this.channelid = channelid;
		this.appkey = appkey;
		UserInfo userInfo = UserInfo.resume();
		if (userInfo != null) {
			if (!(userInfo.getUserid() != null && userInfo.getUserid()
					.equalsIgnoreCase(uid) && userInfo.getChannelid() != null && userInfo
					.getChannelid().equalsIgnoreCase(channelid))) {
				// 用户或渠道变更时，重新保存当前用户信息
				UserInfo tmpuser = new UserInfo();
				tmpuser.setUserid(this.uid);
				tmpuser.setChannelid(this.channelid);
				tmpuser.setDeviceid(SystemContext.getInstance()
						.getTelephonyManager().getDeviceId());
				tmpuser.setClienttoken(String.valueOf(System
						.currentTimeMillis()));
				tmpuser.saveAsCurrentUser();
				
			}
		} else {
			UserInfo tmpuser = new UserInfo();
			tmpuser.setUserid(this.uid);
			tmpuser.setChannelid(this.channelid);
			tmpuser.setDeviceid(SystemContext.getInstance()
					.getTelephonyManager().getDeviceId());
			tmpuser.setClienttoken(String.valueOf(System.currentTimeMillis()));
			tmpuser.saveAsCurrentUser();
		}

	}

	public String getChannelid() {
		return channelid;
	}

	/**
	 * Changes only the value held in memory; unlike initSDK, it does not rewrite the stored user
	 * record.
	 */
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * Like setChannelid, this leaves the saved user record untouched.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * SystemContext must be initialized before setChannelUserid, which reads the device id through
	 * it. The fetch result arrives later on the main thread through the callback.
	 */
	public void initSDK(Context context, String uid, String channelid,
			String appkey, InitResultCallback callback) {
		SystemContext.getInstance().init(context, null);
		setChannelUserid(channelid, uid, appkey);
		this.mInitResultCallback = callback;
		new GetPlatformUserInfoTaskWhenInit(channelid, appkey, uid,
				callback).executeOnExecutor(exec);
	}

	public void startDialog(Activity context, String sid, int style) {
		startServiceDialog(context, sid, style);
	}

	public void startServiceDialog(Activity context, String sid, int style) {
		if (style == SERVICE_STYLE_DIALOG) {
			currentOpenClass = OpenDialogActivity.class;
		} else if (style == SERVICE_STYLE_WEB) {
			currentOpenClass = OpenDialogWebStyleActivity.class;
		}
		// Checks run in this order and stop at the first missing value, so only one toast appears;
		// for example, with uid and appkey both null only the uid message is shown.
		if (channelid == null) {

			ToastUtil.makeText(SystemContext.getInstance().getContext(),
					"channelid缺失，请先初始化sdk信息", Toast.LENGTH_SHORT).show();
		} else if (uid == null) {

			ToastUtil.makeText(SystemContext.getInstance().getContext(),
					"uid缺失，请先初始化sdk信息", Toast.LENGTH_SHORT).show();
		} else if (appkey == null) {

			ToastUtil.makeText(SystemContext.getInstance().getContext(),
					"appkey缺失，请先初始化sdk信息", Toast.LENGTH_SHORT).show();
		} else if (sid == null) {
			ToastUtil.makeText(SystemContext.getInstance().getContext(),
					"serviceid缺失", Toast.LENGTH_SHORT).show();
		} else if (context instanceof Activity) {
			UserInfo user = UserInfo.resume();
			String platformid = user.getPlatformid();
			// A null, empty or all-space platform id means the user has not been resolved yet; the
			// task fetches and saves it, then starts the same class with the same extras.
			if (platformid == null || platformid.trim().equalsIgnoreCase("")) {
				// 缺少平台用户信息，先获取再启动
				new GetPlatformUserInfoTask(channelid, appkey, uid, sid,
						context, currentOpenClass).executeOnExecutor(exec);
			} else {
				// The opened activity receives sid plus the current channel and key as extras.
				Intent intent = new Intent();
				intent.setClass(context, currentOpenClass);
				intent.putExtra("sid", sid);
				intent.putExtra("channelid", channelid);
				intent.putExtra("appkey", appkey);
				context.startActivity(intent);
			}
		} else {
			ToastUtil.makeText(SystemContext.getInstance().getContext(),
					"上下文必须是Activity实例", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same flow as startServiceDialog, but for apps: styles 2 and 3 select the class and the id
	 * travels as the aid extra.
	 */
	public void startAppDialog(Activity context, String aid, int style) {

		if (style == APP_STYLE_DIALOG) {
			currentOpenClass = AppDialogActivity.class;
		} else if (style == APP_STYLE_WEB) {
			currentOpenClass = AppDialogWebActivity.class;
		}
		if (channelid == null) {

			ToastUtil.makeText(SystemContext.getInstance().getContext(),
					"channelid缺失，请先初始化sdk信息", Toast.LENGTH_SHORT).show();
		} else if (uid == null) {

			ToastUtil.makeText(SystemContext.getInstance().getContext(),
					"uid缺失，请先初始化sdk信息", Toast.LENGTH_SHORT).show();
		} else if (appkey == null) {

			ToastUtil.makeText(SystemContext.getInstance().getContext(),
					"appkey缺失，请先初始化sdk信息", Toast.LENGTH_SHORT).show();
		} else if (aid == null) {
			ToastUtil.makeText(SystemContext.getInstance().getContext(),
					"aid缺失", Toast.LENGTH_SHORT).show();
		} else if (context instanceof Activity) {
			UserInfo user = UserInfo.resume();
			String platformid = user.getPlatformid();
			if (platformid == null || platformid.trim().equalsIgnoreCase("")) {
				// 缺少平台用户信息，先获取再启动
				new AppPlatformUserInfoTask(channelid, appkey, uid, aid,
						context, currentOpenClass).executeOnExecutor(exec);
			} else {
				Intent intent = new Intent();
				intent.setClass(context, currentOpenClass);
				intent.putExtra("aid", aid);
				intent.putExtra("channelid", channelid);
				intent.putExtra("appkey", appkey);
				context.startActivity(intent);
			}
		} else {
			ToastUtil.makeText(SystemContext.getInstance().getContext(),
					"上下文必须是Activity实例", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取服务类别
	 */
	public ServiceTypeInfo getTypelist() {
		// Uses the fields set by initSDK; before initialization both are null and are passed on as
		// null.
		OpenApiService service = OpenApiService.getInstance(channelid, appkey);
		return service.getServiceTypeList("all");
	}

	/**
	 * 1.获取指定数量的服务
	 */
	public S2CServiceListInfo getServicelist(String start, String count) {
		OpenApiService service = OpenApiService.getInstance(channelid, appkey);
		return service.getServiceList("all", start, count);
	}

	/**
	 * 2.根据关键字获取服务
	 * 
	 * @param keyword
	 *            关键字
	 */
	public S2CServiceListInfo getServicelistByKeyword(String keyword) {
		OpenApiService service = OpenApiService.getInstance(channelid, appkey);
		return service.getServiceListByKey(keyword);
	}

	/**
	 * 3.根据类别获取服务
	 */
	public S2CServiceListInfo getServicelistByType(String type) {
		OpenApiService service = OpenApiService.getInstance(channelid, appkey);
		// Paging is fixed at start 0 and count 100, so callers have no way to ask for another
		// range of a type.
		return service.getServiceList(type, "0", "100");
	}

	/**
	 * 4.根据坐标获取服务，目前未实现，总是返回null
	 * 
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 */
	public S2CServiceListInfo getServicelistByLocation(String latitude,
			String longitude, String radius, String ptype, String keyword) {

		return null;
	}

	/**
	 * 1.获取指定数量的应用
	 */
	public S2CAppListInfo getAppList(String start, String count, String type) {
		OpenApiService service = OpenApiService.getInstance(channelid, appkey);
		return service.getAppList(start, count, type);
	}

	/**
	 * 2.根据关键字获取应用
	 * 
	 * @param keyword
	 *            关键字
	 */
	public S2CAppListInfo getAppListByKey(String keyword) {
		OpenApiService service = OpenApiService.getInstance(channelid, appkey);
		return service.getAppListByKey(keyword);
	}

	/**
	 * The parameters shadow the fields, so this uses the caller's channel and key rather than the
	 * ones set by initSDK.
	 */
	public DBAppInfo getAppDetailedInfo(String appkey, String channelid, String key) {
		OpenApiService service = OpenApiService.getInstance(channelid, appkey);
		return service.getAppDetailedInfo(appkey, channelid, key);
	}

	/**
	 * 消息广播接口
	 * 
	 * @param groupname
	 *            需要广播的服务组
	 * @param content
	 *            需要广播的信息内容（String）
	 */
	public GroupResponseInfo getServiceRemoteBroadcastResp(String groupname,
			String content) {
		C2SService service = C2SService.getInstance();
		return service.getServiceRemoteBroadcastResp(
				groupname, content);
	}

	/**
	 * 获取服务个性化接口响应
	 * 
	 * @param sid
	 *            服务id
	 * @param p
	 *            请求数据
	 */
	public String getServiceSelfDefRemoteResp(String sid, String p) {
		C2SService service = C2SService.getInstance();
		return service.getServiceRemoteSelfdDefDesp(sid, p);
	}

	/**
	 * 获取应用个性化接口响应
	 * 
	 * @param appid
	 *            应用id
	 * @param p
	 *            请求数据
	 */
	public String getAppSelfDefRemoteResp(String appid, String p) {
		C2SService service = C2SService.getInstance();
		return service.getAppRemoteSelfdDefDesp(appid, p);
	}

	/**
	 * 设置标题栏背景资源
	 */
	public void setOctopusTitleBackgroundResource(int r) {
		setTitleRid(r);
	}

	/**
	 * 设置标题栏背景颜色
	 */
	public void setOctopusTitleBackgroundColor(int c) {
		setTitleColor(c);
	}

	/**
	 * 设置标题栏背景图片
	 */
	public void setOctopusTitleBackgroundDrawable(Drawable d) {
		setTitleDrawable(d);
	}

	/**
	 * 设置标题栏高度（dp）
	 */
	public void setOctopusTitleHeightDp(int height) {
		setTitleHeight(height);
	}

	/**
	 * 设置标题栏icon颜色
	 */
	public void setOctopusTitleIconColor(int color) {
		setTitleIconColor(color);
	}

	/**
	 * 清除所有设置内容
	 */
	public void clearOctopusTitleStyle() {
		// setTitleColor(-1) also resets titleRid and titleDrawable, so all three background
		// choices are cleared along with height and icon color.
		setTitleColor(-1);
		setTitleHeight(-1);
		setTitleIconColor(-1);
	}

	public int getTitleRid() {
		return titleRid;
	}

	/**
	 * Each background setter clears the other two, so at most one of resource, color and drawable
	 * is set at any time.
	 */
	public void setTitleRid(int titleRid) {
		this.titleRid = titleRid;
		titleColor = -1;
		titleDrawable = null;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleRid = -1;
		this.titleColor = titleColor;
		titleDrawable = null;
	}

	public int getTitleHeight() {
			return titleHeight;
	}

	public void setTitleHeight(int titleHeight) {
		this.titleHeight = titleHeight;
	}

	public Drawable getTitleDrawable() {
		return titleDrawable;
	}

	public void setTitleDrawable(Drawable titleDrawable) {
		this.titleRid = -1;
		this.titleColor = -1;
		this.titleDrawable = titleDrawable;
	}

	/**
	 * Color is checked first, then resource, then drawable. A color equal to -1, such as opaque
	 * white, counts as unset, so the default title bar background is used instead.
	 */
	public void setViewStyle(View view) {
		//如果都没有设置，使用默认颜色
		if (getTitleColor()!=-1) {
			view.setBackgroundColor(getTitleColor());
		}else if (getTitleRid()!=-1) {
			view.setBackgroundResource(getTitleRid());
		}else if (getTitleDrawable()!=null) {
			view.setBackgroundDrawable(getTitleDrawable());
		}else {
			view.setBackgroundResource(R.drawable.bg_titlebar);
		}
		if (displayMetrics == null) {
			displayMetrics = new DisplayMetrics();
			// Reads the real screen metrics when the view's context is an Activity; if the cast or
			// the lookup throws, the resource metrics are used instead.
			try {
				((Activity)view.getContext()).getWindowManager().getDefaultDisplay()
						.getMetrics(displayMetrics);
			} catch (Exception e) {
				displayMetrics = view.getContext().getResources()
						.getDisplayMetrics();
			}
		}
		
		//如果没有设置高度，使用默认高度
		if (getTitleHeight()!=-1) {
			// Height is in dp and is converted to pixels with truncation: the default 46 dp gives
			// 92 px at density 2.0 and 69 px at 1.5. The view must already have layout params.
			view.getLayoutParams().height =  (int) (getTitleHeight()*displayMetrics.density);
		}else {
			view.getLayoutParams().height = (int)(46 * displayMetrics.density);
		}
	}

	public int getTitleIconColor() {
		return titleIconColor;
	}

	public void setTitleIconColor(int titleIconColor) {
		this.titleIconColor = titleIconColor;
	}

	/**
	 * Icons and text share titleIconColor; the unset fallback is white, which is the value -1
	 * itself, so a color of -1 shows white either way.
	 */
	public void setIconStyle(ImageView view) {
		if (getTitleIconColor() != -1) {
			view.setColorFilter(getTitleIconColor());
		} else {
			view.setColorFilter(Color.WHITE);
		}
	}

	public void setTextStyle(TextView view) {
		if (getTitleIconColor() != -1) {
			view.setTextColor(getTitleIconColor());
		} else {
			view.setTextColor(Color.WHITE);
		}
	}

	/**
	 * Dismissed by the init task's onPostExecute; the two launch tasks keep their own dialog
	 * fields instead.
	 */
	ProgressDialog mProgressDialog;

	/**
	 * Both methods are called from onPostExecute, so they run on the main thread after the init
	 * fetch ends.
	 */
	public interface InitResultCallback {
		void onSuccess();

		void onError(String errorstr);
	}

	/**
	 * Looks up the platform user off the main thread for a service launch and shows a progress
	 * dialog that a touch outside it cannot dismiss.
	 */
	class GetPlatformUserInfoTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		private UserInfo mUserInfo = null;
		private String mChannelid;
		private String mAppkey;
		private String mUid;
		private String mSid;
		private Activity mActivity;
		private Class mStartClass;

		public GetPlatformUserInfoTask(String channelid, String appkey,
				String uid, String sid, Activity activity, Class cls) {
			this.mChannelid = channelid;
			this.mAppkey = appkey;
			this.mUid = uid;
			this.mSid = sid;
			this.mActivity = activity;
			this.mStartClass = cls;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on the executor thread; the result is read only in onPostExecute on the main
			// thread.
			mUserInfo = C2SService.getInstance().getPlatformUserInfo(mChannelid,
					mUid);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				mProgressDialog.dismiss();
			} catch (Exception e) {
			}
			// Saving replaces the stored user, so later start calls check the platform id of this
			// fetched record.
			if (mUserInfo != null) {
				mUserInfo.saveAsCurrentUser();

				Intent intent = new Intent();
				intent.setClass(mActivity, mStartClass);
				intent.putExtra("sid", mSid);
				intent.putExtra("channelid", mChannelid);
				intent.putExtra("appkey", mAppkey);
				mActivity.startActivity(intent);

			} else {
				ToastUtil.makeText(mActivity,
						"服务校验出错，无法启动服务", Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		protected void onPreExecute() {
			// A new task is created for each launch, so the dialog is normally null here and is
			// created now.
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(mActivity);
			} else {
				try {
					mProgressDialog.dismiss();
				} catch (Exception e) {
				}
			}
			mProgressDialog.setMessage("努力加载中..");
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}
	}

	/**
	 * Same lookup and dialog handling as GetPlatformUserInfoTask, but it launches an app screen
	 * with an aid extra.
	 */
	class AppPlatformUserInfoTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		private UserInfo mUserInfo = null;
		private String mChannelid;
		private String mAppkey;
		private String mUid;
		private String mAid;
		private Activity mActivity;
		private Class mStartClass;

		public AppPlatformUserInfoTask(String channelid, String appkey,
				String uid, String aid, Activity activity, Class cls) {
			this.mChannelid = channelid;
			this.mAppkey = appkey;
			this.mUid = uid;
			this.mAid = aid;
			this.mActivity = activity;
			this.mStartClass = cls;
		}

		@Override
		protected Void doInBackground(Void... params) {
			mUserInfo = C2SService.getInstance().getPlatformUserInfo(mChannelid,
					mUid);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				mProgressDialog.dismiss();
			} catch (Exception e) {
			}
			if (mUserInfo != null) {
				mUserInfo.saveAsCurrentUser();

				Intent intent = new Intent();
				intent.setClass(mActivity, mStartClass);
				intent.putExtra("aid", mAid);
				intent.putExtra("channelid", mChannelid);
				intent.putExtra("appkey", mAppkey);
				mActivity.startActivity(intent);

			} else {
				ToastUtil.makeText(mActivity,
						"服务校验出错，无法启动服务", Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		protected void onPreExecute() {
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(mActivity);
			} else {
				try {
					mProgressDialog.dismiss();
				} catch (Exception e) {
				}
			}
			mProgressDialog.setMessage("努力加载中..");
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}
	}

	/**
	 * The fetch queued by initSDK; it shows no dialog of its own and reports success or failure
	 * only through the callback, which may be null.
	 */
	class GetPlatformUserInfoTaskWhenInit extends AsyncTask<Void, Void, Void> {
		private UserInfo mUserInfo = null;
		private String mChannelid;
		private String mAppkey;
		private String mUid;
		private InitResultCallback mCallback;

		public GetPlatformUserInfoTaskWhenInit(String channelid, String appkey,
				String uid, InitResultCallback callback) {
			this.mChannelid = channelid;
			this.mAppkey = appkey;
			this.mUid = uid;
			this.mCallback = callback;
		}

		@Override
		protected Void doInBackground(Void... params) {
			mUserInfo = C2SService.getInstance().getPlatformUserInfo(mChannelid,
					mUid);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// 使用外部类的进度框
			try {
				// Any exception from dismiss is swallowed, so the callback below is still reached.
				mProgressDialog.dismiss();
			} catch (Exception e) {
			}
			// A null result means the lookup failed. The stored user stays as setChannelUserid
			// wrote it, and onError receives a fixed message.
			if (mUserInfo != null) {
				mUserInfo.saveAsCurrentUser();
				if (mCallback != null) {
					mCallback.onSuccess();
				}

			} else {
				if (mCallback != null) {
					mCallback.onError("初始化失败，请稍后重试");
				}
			}

		}

	}
}
