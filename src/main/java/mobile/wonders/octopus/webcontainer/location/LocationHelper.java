/*
 * Provides device location and a post to a server gateway. getInstance keeps one shared helper but
 * replaces the static context on each call, so it must be called before requestLocation or
 * postToGateway. requestLocation registers LocationCallback for updates and polls the last known
 * location; postToGateway sends four ids plus a JSON data type to the server's custom-API URL.
 */
package mobile.wonders.octopus.webcontainer.location;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;

import java.util.LinkedHashMap;

import mobile.wonders.octopus.webcontainer.session.SessionHolder;
import mobile.wonders.octopus.webcontainer.util.NetworkUtil;

/**
 * 地理位置辅助类
 */
public final class LocationHelper {
    public final String channelIdKey = "octopus_channelid";
    public final String appKeyKey = "octopus_appkey";
    public final String sidKey = "octopus_sid";
    public final String apiIdKey = "octopus_apiid";
    private static LocationHelper instance = null;
    Location lastLocation;
    private LocationManager locationManager;
    private static Context appContext;
    private String gatewayUrl = AppConfig.serverUrl + "/webopenapi/toremotecustom";
    /**
     * Static, so the count is shared across calls; requestLocation resets it before polling.
     */
    private static int retryCount = 0;
    private LocationListener locationListener = new LocationCallback(this);

    public LocationHelper() {
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper();
        }
        appContext = context;
        return instance;
    }

    public final Location requestLocation() {
        retryCount = 0;
        this.locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // A value of 1 is Criteria.ACCURACY_FINE here and Criteria.POWER_LOW for the power
        // requirement below.
        criteria.setAccuracy(1);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(1);
        // Only enabled providers are considered; if none matches, no updates are requested and the
        // previous lastLocation is returned, possibly null.
        String bestProvider = this.locationManager.getBestProvider(criteria, true);
        if (bestProvider != null) {
            // Updates come at most every second or 10 metres; the listener keeps refreshing
            // lastLocation after this method returns.
            this.locationManager.requestLocationUpdates(bestProvider, 1000L, 10.0F, this.locationListener);
            this.lastLocation = this.locationManager.getLastKnownLocation(bestProvider);
            // 最多重试10次获取最后已知位置
            while (this.lastLocation == null) {
                this.lastLocation = this.locationManager.getLastKnownLocation(bestProvider);
                retryCount++;
                if (retryCount > 10) {
                    break;
                }
            }
        }
        return this.lastLocation;
    }

    public final String postToGateway(String channelId, String appKey, String sid, String apiId) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put(this.channelIdKey, channelId);
        linkedHashMap.put(this.appKeyKey, appKey);
        linkedHashMap.put(this.sidKey, sid);
        linkedHashMap.put(this.apiIdKey, apiId);
        linkedHashMap.put("octopus-datatype", "json");
        String str = "";
        Log.e(this.channelIdKey, channelId);
        Log.e(this.apiIdKey, apiId);
        // Without a network the post is skipped and an empty string is returned.
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            SessionHolder.getInstance().clearBridge();
        } else {
            try {
                // Any failure leaves the result empty, so callers can't tell an error from an
                // empty response.
                str = NetworkUtil.doPost(this.gatewayUrl, linkedHashMap);
            } catch (Exception e) {
            }
        }
        return str;
    }
}
