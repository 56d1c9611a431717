/*
 * Map screen that centres on the user's location, shows reported events inside the visible area as
 * markers, and lets the user search places in the city. Once the map has loaded,
 * requestReportEvent sends the screen's corner coordinates to ReportDataService. Broadcasts
 * reaching CommonReceiver toggle the title-bar progress indicator and draw events through
 * initOverlayMarker. Place searches go through PoiSearch, whose callbacks replace the event
 * markers with a result overlay. The receiver is registered in onCreate or onResume and dropped in
 * onPause, and the location client is stopped on pause.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.ReportEvent;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.BroadcastNotifier;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.ReportDataService;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;
import mobi.welvoria.apps.android.shsmy.phone.ui.CustomApplication;

import roboguice.activity.RoboSherlockFragmentActivity;

public class BMapActivity extends
        RoboSherlockFragmentActivity implements SearchView.OnQueryTextListener,
        OnGetPoiSearchResultListener {

    //按钮
    protected Button requestLocButton;
    protected Button commandButton;
    // UI相关
    CommonReceiver commonReceiver;
    private MapView mMapView;
    private BaiduMap mBaiduMap;

    CustomApplication app;
    BroadcastNotifier mBroadcaster;

    /**
     * The location button moves this from FOLLOWING to COMPASS to NORMAL; in NORMAL a click
     * requests a new fix instead of changing the mode.
     */
    MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Filled from the application in onCreate; shareLocData and the initial map centre both read
     * it, so it must be non-null by then.
     */
    MyLocationData locData = null;
    // 地址相关
    String mCurrentAddress = null;
    String mLastAddress = null;
    // 搜索相关
    PoiSearch mSearch = null;

    boolean isRequest = false;// 是否手动触发请求定位
    boolean isFirstLoc = true;// 是否首次定位
    boolean isSearch = false;// 是否搜索
    /**
     * Holds only the most recently added event marker; each marker's z-index, not this field,
     * links it back to its event.
     */
    private Marker marker;

    /**
     * Points at the locData preferences while shareLocData runs, then onCreate reassigns it to the
     * canReport preferences.
     */
    public SharedPreferences preferences;
    /**
     * Read from the canReport preferences with a default of true; false hides the report button on
     * this screen.
     */
    private boolean mCanReport=false;

    private ActionBar actionBar;

    /**
     * Icon used for every event marker; onCreate loads it before registering the receiver that
     * delivers events.
     */
    private BitmapDescriptor mCurrentMarker;
    /**
     * Session user read in onCreate; its username and app token are passed to ChoseActivity from
     * the menu.
     */
    private UserInfo user;


    /**
     * Needs mBaiduMap to be set; enables long clicks, starts at zoom level 14 and turns on the
     * my-location layer.
     */
    private void initMapView() {

        mMapView.setLongClickable(true);


        // 设置初始缩放级别
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(msu);

        mBaiduMap.setMyLocationEnabled(true);
    }

    /**
     * 覆盖物上绑定事件
     *
     * @param events
     */
    public void initOverlayMarker(final ReportEvent[] events) {

        // Each event becomes a marker at its coordinates, and its array index is stored as the
        // marker's z-index; for example the third event gets z-index 2, and clicking that marker
        // opens ReportDetailActivity for events[2].
        for (int i = 0; i < events.length; i++) {
            double lat = events[i].getLatitude();
            double lng = events[i].getLongitude();
            LatLng poi = new LatLng(lat, lng);

            OverlayOptions Options = new MarkerOptions()
                    .position(poi) // 必传参数
                    .icon(mCurrentMarker);

            // Markers are added on top of what is already on the map; nothing in this method
            // removes markers from an earlier batch.
            marker = (Marker) mBaiduMap.addOverlay(Options);
            marker.setZIndex(i);
        }

        // The listener captures this events array, so a later call replaces it and z-indexes are
        // then looked up in the newer array.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker mmarker) {
                Intent intent = new Intent(BMapActivity.this,
                        ReportDetailActivity.class);
                // The event id is passed as a string, built by appending it to an empty string.
                intent.putExtra("eventId", events[mmarker.getZIndex()].getId()
                        + "");
                startActivity(intent);
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // 窗口特征:在ActionBar的右边显示ProcessBar
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        // The progress window feature requested above must come before the content view is set,
        // and the title-bar progress calls in this class rely on it.
        super.onCreate(savedInstanceState);

        // The location and the token string used as the current address come from the application;
        // when no location is held yet, the map SDK is initialised, location is started, and both
        // values are read again.
        app = CustomApplication.getInstance();
        locData = app.locationData;
        mCurrentAddress = app.token;
        if (locData == null) {
            app.initMap();
            app.startLocation();
            locData = app.locationData;
            mCurrentAddress = app.token;
        }
        // Runs before the layout exists and dereferences locData, so the fallback above must
        // already have produced a location.
        shareLocData();
        setContentView(R.layout.activity_bmap);

        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        initMapView();
        // Centres the map on the held location before any new fix arrives.
        MapStatusUpdate locationPos = MapStatusUpdateFactory
                .newLatLng(new LatLng(locData.latitude, locData.longitude));
        mBaiduMap.animateMapStatus(locationPos);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
        mBaiduMap.setMyLocationData(locData);
        // The first location is now on the map: the loaded map asks for the events around it.
        isFirstLoc = false;

        user = UserSessionManager.getInstance().loadUserInfo();

        commonReceiver = new CommonReceiver(this);
        // 动态注册广播
        IntentFilter filter = new IntentFilter("mobi.welvoria.apps.android.shsmy.phone.ioc.BROADCAST");
        // Only intents with this action and the default category reach the receiver, and
        // registration goes through LocalBroadcastManager, so only broadcasts sent inside the app
        // arrive.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // 定位图标
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.map_location_mark);
        // 定位按钮
        requestLocButton = (Button) findViewById(R.id.button1);
        commandButton = (Button) findViewById(R.id.point);

        // Registered after the marker icon is loaded, so events handed to initOverlayMarker find
        // an icon ready.
        LocalBroadcastManager.getInstance(app).registerReceiver(commonReceiver, filter);

        //获取权限
        preferences = getSharedPreferences("canReport", MODE_PRIVATE);
        // The report button stays visible unless this flag was saved as false.
        mCanReport = preferences.getBoolean("canReport", true);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        actionBar = getSupportActionBar();
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.map_location_mark);

        actionBar.setDisplayHomeAsUpEnabled(true);


        actionBar.setDisplayShowHomeEnabled(false);


        // In NORMAL a click requests a fresh fix and keeps the mode; COMPASS drops back to NORMAL
        // and FOLLOWING to COMPASS, relabelling the button.
        View.OnClickListener btnClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (mCurrentMode) {
                    case NORMAL: {
                        requestLocClick();
                        break;
                    }
                    case COMPASS: {
                        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
                        requestLocButton.setText("定位");
                        break;
                    }
                    case FOLLOWING: {
                        mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
                        requestLocButton.setText("罗盘");
                        break;
                    }
                }

            }
        };
        requestLocButton.setOnClickListener(btnClickListener);
        // 获得用户鉴权信息
        final UserInfo info = UserSessionManager.getInstance().loadUserInfo();

        // Report access is checked on each click against the user info read once in onCreate.
        commandButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //判断是否是实名用户
                int isActive = Integer.valueOf(info.getActivetype() == null ? "0"
                        : info.getActivetype());
                // A missing active type counts as 0; for example a stored value of "80" opens
                // ReportActivity while "50" only shows the toast, and a non-numeric value makes
                // Integer.valueOf throw.
                if (isActive >= 80) {
                    Intent intent = new Intent(BMapActivity.this,
                            ReportActivity.class);
                    startActivity(intent);

                } else {
                    Toast.makeText(getApplicationContext(),
                            "对不起，只有实名用户才可以发表心声", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Hidden here from the saved flag; CommonReceiver also hides it when it gets the
        // user-info-failed action.
        if (mCanReport == false) {
            commandButton.setVisibility(View.GONE);
        }

        // 初始化搜索模块，注册事件监听
        mSearch = PoiSearch.newInstance();
        // This activity receives both list and detail search results; onDestroy destroys the
        // search object.
        mSearch.setOnGetPoiSearchResultListener(this);

        // requestReportEvent needs the map's projection to turn screen corners into coordinates,
        // which is why the request waits for this callback.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (!isFirstLoc) {
                    requestReportEvent();
                }
            }
        });


    }


    /**
     * Clears any existing items, inflates the map menu and adds a search item whose SearchView
     * sends query events to this activity; it shows in the action bar when there is room and stays
     * collapsed until expanded.
     */
    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        //清空已有的Menu
        menu.clear();
        getSupportMenuInflater().inflate(R.menu.wendamap, menu);
        SearchView searchView = new SearchView(getSupportActionBar()
                .getThemedContext());
        searchView.setQueryHint(getString(R.string.search_local));
        searchView.setOnQueryTextListener(this);
        MenuItem item = menu.add("Search");
        item.setIcon(R.drawable.abs__ic_search).setActionView(searchView)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {

        // Home closes the screen; the business item opens ChoseActivity as a new task, clearing
        // activities above it, with the user's name and app token; both return false, and any
        // other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.business:
                Intent intent = new Intent(BMapActivity.this,ChoseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("username", user.getUsername());
                intent.putExtra("token", user.getAppToken("276"));
                startActivity(intent);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return false;
    }


    @Override
    protected void onDestroy() {
        // map cleanup
        if (commonReceiver != null) {
            // onPause unregisters and nulls the receiver, so this branch only runs when the
            // receiver was registered after the last onPause.
            LocalBroadcastManager.getInstance(app).unregisterReceiver(
                    commonReceiver);
            unregisterReceiver(commonReceiver);
            commonReceiver = null;
        }

        // Releases the search object and the map view before the superclass tears the activity
        // down.
        mSearch.destroy();
        mMapView.onDestroy();

        super.onDestroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Answers a detail request made by MyPoiOverlay.onPoiClick: any error code shows the
        // not-found toast, otherwise the place name and address are shown joined together.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, result.getName() + result.getAddress(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {

        // The progress indicator shown by onQueryTextSubmit is hidden for every outcome; error
        // codes other than not-found change nothing else.
        setSupportProgressBarIndeterminateVisibility(false);
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(BMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_LONG)
                    .show();

            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clearing the map also removes the event markers; the overlay then takes over marker
            // clicks from the event listener and zooms to fit every result.
            mBaiduMap.clear();
            MyPoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result);
            overlay.addToMap();
            overlay.zoomToSpan();
            return;
        }

    }

    /**
     * Overlay for place-search results whose taps request details for the tapped place.
     */
    private class MyPoiOverlay extends PoiOverlay {

        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            // index is the tapped result's position in the full result list, and its uid keys the
            // detail search answered by onGetPoiDetailResult.
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            mSearch.searchPoiDetail((new PoiDetailSearchOption())
                    .poiUid(poi.uid));
            // Returning true marks the tap as handled.
            return true;
        }
    }


    @Override
    protected void onPause() {
        // map cleanup
        if (commonReceiver != null) {
            // The field is nulled so onResume registers a fresh receiver; broadcasts sent while
            // paused are not received.
            LocalBroadcastManager.getInstance(app).unregisterReceiver(
                    commonReceiver);
            commonReceiver = null;
        }
        mMapView.onPause();


        // Stops the application's location client while paused; in this class, requestLocClick
        // starts location again afterwards.
        app.locationClient.stop();

        super.onPause();

    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Typing triggers nothing; searches run only on submit.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        boolean rs = false;

        // A query that is blank after trimming shows the hint toast and returns false; otherwise
        // the first result page (pageNum 0) is requested for the fixed city, the keyboard is
        // hidden, and the result arrives in onGetPoiResult.
        if ("".equals(query.trim())) {
            Toast.makeText(this, R.string.search_local, Toast.LENGTH_SHORT).show();
        } else {
            setSupportProgressBarIndeterminateVisibility(true);
            mSearch.searchInCity((new PoiCitySearchOption()).city("上海").keyword(query)
                    .pageNum(0));

            Utils.hideSoftInput(mMapView);
            rs = true;
        }

        return rs;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {

        // Registers only when onPause dropped the receiver, so the first resume after onCreate
        // does not add a second registration.
        if (commonReceiver == null) {
            commonReceiver = new CommonReceiver(this);
            IntentFilter filter = new IntentFilter("mobi.welvoria.apps.android.shsmy.phone.ioc.BROADCAST");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            LocalBroadcastManager.getInstance(app).registerReceiver(commonReceiver, filter);
        }
        mMapView.onResume();
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 手动点击定位
     */
    public void requestLocClick() {
        // Sets the manual-locate flags, restarts location and shows a toast before moving the map.
        isRequest = true;
        isSearch = false;
        // 定位
        app.startLocation();
        Toast.makeText(this, "正在定位……", Toast.LENGTH_SHORT).show();


        // Centres on app.locationData as it stands right after startLocation returns, which may
        // still be the previous fix if the new one arrives later.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(app.locationData.latitude, app.locationData.longitude));
        mBaiduMap.animateMapStatus(msu);

    }

    /**
     * 请求当前屏幕范围内的事件
     */
    public void requestReportEvent() {

        // The top-left pixel (0,0) and the bottom-right one (full display width and height) are
        // turned into coordinates by the map's projection.
        Point pl = new Point(0, 0);
        LatLng lngl = mBaiduMap.getProjection().fromScreenLocation(pl);
        //获取屏幕宽度和高度点
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Point pr = new Point(dm.widthPixels, dm.heightPixels);
        LatLng lngr = mBaiduMap.getProjection().fromScreenLocation(pr);

        // Coordinates go out as micro-degrees truncated to int, ordered top-left latitude,
        // top-left longitude, bottom-right latitude, bottom-right longitude; for example a
        // latitude of 31.2304567 becomes 31230456.
        int[] d = new int[4];
        d[0] = (int) (lngl.latitude * 1E6); // 左上角
        d[1] = (int) (lngl.longitude * 1E6);
        d[2] = (int) (lngr.latitude * 1E6); // 右下角
        d[3] = (int) (lngr.longitude * 1E6);
        Intent it = new Intent(this, ReportDataService.class);
        it.putExtra("REPORT_SERVICE_PARAM_DATA", d);
        // This screen draws the returned events when CommonReceiver gets the success action.
        startService(it);

    }

    protected void shareLocData() {
        // Replaces the whole locData preferences file with the current address and coordinates as
        // strings plus needLoc set to false; commit writes synchronously before returning.
        preferences = getSharedPreferences("locData", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.putString("mCurrentAddress",
                mCurrentAddress);
        editor.putString("latitude",
                "" + locData.latitude);
        editor.putString("longitude",
                "" + locData.longitude);

        editor.putBoolean("needLoc", false);
        editor.commit();
    }

    /**
     * Static receiver that holds the activity explicitly and dispatches on an int action extra
     * compared against resource ids.
     */
    public static class CommonReceiver extends BroadcastReceiver {
        private final BMapActivity activity;

        CommonReceiver(BMapActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which matches none of the resource ids below, so the
            // intent is ignored.
            int action = intent.getIntExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.ACTION",
                    0);
            if (action == R.id.action_request_report_successed) {
                // 获取数据成功

                activity.setSupportProgressBarIndeterminateVisibility(false);

                Bundle b = intent.getBundleExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.BUNDLE_DATA");
                // Without the data bundle the progress is hidden but no markers are drawn; with
                // it, the events array is passed on to initOverlayMarker as it is.
                if (b != null) {
                    ReportEvent[] events = (ReportEvent[]) b
                            .getParcelableArray("FETCH_DATA_RESULT");
                    activity.initOverlayMarker(events);
                }

            } else if (action == R.id.action_status_error) {
                // 服务出错
                Toast.makeText(activity, R.string.error_server,
                        Toast.LENGTH_SHORT).show();
                activity.setSupportProgressBarIndeterminateVisibility(false);

            } else if (action == R.id.action_status_complete) {
                // 没有数据
                Toast.makeText(activity, R.string.no_more_data,
                        Toast.LENGTH_SHORT).show();
                activity.setSupportProgressBarIndeterminateVisibility(false);
            } else if (action == R.id.get_user_info_failed) {
                // 禁止上报
                activity.commandButton.setVisibility(View.GONE);
            } else if (action == R.id.action_status_started) {
                //ProgerssBar的出现与获取数据一致
                activity.setSupportProgressBarIndeterminateVisibility(true);
            }
        }
    }

}
