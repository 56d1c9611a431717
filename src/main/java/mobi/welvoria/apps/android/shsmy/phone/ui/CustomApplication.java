/*
 * Application object that runs once per process and starts the app's background services. onCreate
 * stores the static instance that getInstance returns, switches RoboGuice to reflection, seeds an
 * all-zero location record and reads the TA_APPKEY value from the manifest meta-data. It then
 * calls initServices, which hands AppInitRunnable to a new thread and, on the main thread,
 * initializes the Baidu map SDK, installs the custom XG push notification builder and starts Baidu
 * location updates delivered to locationListener. onTerminate stops the location client that
 * startLocation created, so startLocation must have run first.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MyLocationData;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGPushManager;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppInitRunnable;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppLocationListener;

public class CustomApplication extends FrontiaApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The IOC screens' RoboGuice injects by reflection: the build makes no annotation database.
		roboguice.RoboGuice.setUseAnnotationDatabases(false);
		// Until something replaces it, readers of locationData get a non-null record whose
		// accuracy, direction, latitude and longitude are all 0.
		locationData = new MyLocationData.Builder().accuracy(0)
				.direction(0).latitude(0).longitude(0).build();
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			// If the meta-data bundle or the key is missing, the exception is caught and appKey
			// keeps its initial empty string.
			appKey = appInfo.metaData.getString("TA_APPKEY");
        } catch (Exception e) { 
            e.printStackTrace();
        }
		initServices();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		com.activeandroid.a_2.a();
		
		locationClient.stop();
		locationClient.getLocOption().setOpenGps(false);
	}

	/**
	 * instance is assigned only in onCreate, so a call made before the application object is
	 * created gets null and leaves just a log line.
	 */
	public static CustomApplication getInstance() {
		if (instance == null) {
			AppLogger.info("CustomApplication: mInstance==null");
		}
		return instance;
	}
	
	private static CustomApplication instance = null;

	String appKey = "";
	private void initServices() {
		new Thread(new AppInitRunnable(this)).start();
		initMap();
		initPush();
		startLocation();
	}

	private void initPush() {
		XGCustomPushNotificationBuilder builder = new XGCustomPushNotificationBuilder();
		// Notifications play the user's current alarm ringtone, use the default vibration and
		// clear themselves when tapped.
		builder.setSound(
				RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM)).setDefaults(Notification.DEFAULT_VIBRATE)    
				.setFlags(Notification.FLAG_AUTO_CANCEL);
		//自定义布局中的id
		builder.setLayoutId(R.layout.notification);
		builder.setLayoutTextId(R.id.content);
		builder.setLayoutTitleId(R.id.title);
		builder.setLayoutIconId(R.id.logo);
		builder.setLayoutIconDrawableId(R.drawable.w3_logo);
		//设置push消息到来时，状态栏的图标
		builder.setIcon(R.drawable.ic_push_message_icon);
		builder.setLayoutTimeId(R.id.time);
		// Registers this builder as the default for the XG push notifications the app shows.
		XGPushManager.setDefaultNotificationBuilder(this, builder);
	}

	public void initMap() {
		SDKInitializer.initialize(getApplicationContext());
	}

	public LocationClient locationClient;
	public MyLocationData locationData;

	public AppLocationListener locationListener = new AppLocationListener(this);

	public void startLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);

		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		// Asks for coordinates in Baidu's bd09ll latitude/longitude system, with address details
		// and GPS enabled.
		option.setCoorType("bd09ll");

		locationClient.setLocOption(option);
		locationClient.start();
	}

	public String token = null;

}
