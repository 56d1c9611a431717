/*
 * Shows a map fragment with the device-location layer, a keyword search for places in one city,
 * and one marker per report event fetched by a background service. onCreate takes location data
 * and the token from the application object, starting location first if none exists yet, and
 * writes them to the "locData" shared preferences. Once the map has loaded, the screen corners are
 * turned into coordinates and sent to ReportDataService. The service's results come back as local
 * broadcasts to CommonReceiver, which calls initOverlayMarker. Submitted searches go to PoiSearch,
 * whose callbacks draw a place overlay; tapping a place asks for its details, which are shown in a
 * toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.actionbarsherlock.widget.SearchView.OnQueryTextListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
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

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.ReportEvent;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.BroadcastNotifier;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.ReportDataService;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Constants;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;
import mobi.welvoria.apps.android.shsmy.phone.ui.CustomApplication;

import roboguice.fragment.RoboSherlockFragment;

/**
 * Acts as the search box's query listener and as the result listener for mSearch.
 */
public class BMapFragment extends RoboSherlockFragment implements
		OnQueryTextListener, OnGetPoiSearchResultListener {

	CustomApplication app;
	// UI相关
	private MapView mMapView;
	/**
	 * Obtained from mMapView in onCreateView, so it is null before the view exists.
	 */
	private BaiduMap mBaiduMap;
	/**
	 * Filled by shareLocData during onCreate.
	 */
	public SharedPreferences preferences;
	/**
	 * The location button cycles this mode: FOLLOWING goes to COMPASS and COMPASS goes to NORMAL,
	 * while NORMAL starts a location request and leaves the mode unchanged.
	 */
	MyLocationConfiguration.LocationMode mCurrentMode;
	/**
	 * Null means no receiver is registered: onPause unregisters it and clears the field, and
	 * onResume registers a new one.
	 */
	CommonReceiver commonReceiver;

	private MyLocationData locData = null;

	/**
	 * Copied from app.token and saved to preferences under "mCurrentAddress".
	 */
	String mCurrentAddress = null;
	String mLastAddress = null;

	// 搜索相关
	PoiSearch mSearch = null;
	boolean isRequest = false;// 是否手动触发请求定位
	boolean isFirstLoc = true;// 是否首次定位
	boolean isSearch = false;// 是否出于搜索状态

	BroadcastNotifier mBroadcaster;
	/**
	 * Icon used for every report-event marker; it is created in onCreateView.
	 */
	private BitmapDescriptor mCurrentMarker;
	protected Button requestLocButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		app = CustomApplication.getInstance();
		locData = app.locationData;
		mCurrentAddress = app.token;
		// With no location data yet, the map and location are started and the fields are read
		// again, because shareLocData reads locData.latitude and needs locData set.
		if (locData == null) {
			app.initMap();
			app.startLocation();
			locData = app.locationData;
			mCurrentAddress = app.token;
		}
		shareLocData();

		commonReceiver = new CommonReceiver(this);
		// Only broadcasts with this action and the default category reach CommonReceiver.
		IntentFilter mStatusIntentFilter = new IntentFilter(
				"mobi.welvoria.apps.android.shsmy.phone.ioc.BROADCAST");
		// Adds a category to the filter
		mStatusIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		LocalBroadcastManager.getInstance(app).registerReceiver(commonReceiver,
				mStatusIntentFilter);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
		// Clearing first leaves only the map menu and the search item in the menu.
		menu.clear();
		inflater.inflate(R.menu.map, menu);
		SearchView searchView = new SearchView(getSherlockActivity()
				.getSupportActionBar().getThemedContext());
		searchView.setQueryHint("请输入搜索地址");
		searchView.setOnQueryTextListener(this);
		// The added item shows the SearchView as its action view, so submitting a query calls
		// onQueryTextSubmit.
		menu.add("Search").setIcon(R.drawable.ic_refresh)
				.setActionView(searchView)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | 8);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_bmap, container,
				false);
		mMapView = (MapView) rootView.findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		initMapView();
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, true, null));
		mBaiduMap.setMyLocationData(locData);
		// initMapView has already set zoom 14, so this only moves the centre to the fixed default
		// point.
		MapStatusUpdate mapState = MapStatusUpdateFactory
				.newLatLng(Constants.SHANGHAI);
		mBaiduMap.animateMapStatus(mapState);

		requestLocButton = (Button) rootView
				.findViewById(R.id.button_request_location);
		mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.ic_launcher);
		// Starting in NORMAL means the first press of the button calls requestLocClick.
		mCurrentMode = LocationMode.NORMAL;
		requestLocButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				switch (mCurrentMode) {
				case NORMAL:
					requestLocClick();
					break;
				case COMPASS:
					mCurrentMode = LocationMode.NORMAL;
					requestLocButton.setText("定位");
					break;
				case FOLLOWING:
					mCurrentMode = LocationMode.COMPASS;
					requestLocButton.setText("罗盘");
					break;
				}
			}
		});

		mSearch = PoiSearch.newInstance();
		mSearch.setOnGetPoiSearchResultListener(this);

		// requestReportEvent converts screen points through the map projection, so it runs only
		// after the map has loaded.
		mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				requestReportEvent();
			}
		});
		return rootView;
	}

	private void initMapView() {
		mMapView.setLongClickable(true);
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		mBaiduMap.setMapStatus(msu);
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
	}

	@Override
	public void onDestroy() {
		// Besides the receiver, this releases the search object and the map view and stops the
		// application's location client.
		if (commonReceiver != null) {
			LocalBroadcastManager.getInstance(app).unregisterReceiver(
					commonReceiver);
			getSherlockActivity().unregisterReceiver(commonReceiver);
			commonReceiver = null;
		}
		mSearch.destroy();
		mMapView.onDestroy();
		app.locationClient.stop();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		if (commonReceiver == null) {
			commonReceiver = new CommonReceiver(this);
			IntentFilter mStatusIntentFilter = new IntentFilter(
					"mobi.welvoria.apps.android.shsmy.phone.ioc.BROADCAST");
			mStatusIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
			LocalBroadcastManager.getInstance(app).registerReceiver(
					commonReceiver, mStatusIntentFilter);
		}
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		// Unregistering here means broadcasts sent while the fragment is paused are not handled.
		if (commonReceiver != null) {
			LocalBroadcastManager.getInstance(app).unregisterReceiver(
					commonReceiver);
			commonReceiver = null;
		}
		mMapView.onPause();
		super.onPause();
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Marks the state as a manual location request rather than a search, restarts location, and
	 * centres the map on the application's current location data.
	 */
	public void requestLocClick() {
		isSearch = false;
		isRequest = true;
		app.startLocation();
		Toast.makeText(getSherlockActivity(), "正在定位……", Toast.LENGTH_SHORT)
				.show();
		MapStatusUpdate mapState = MapStatusUpdateFactory
				.newLatLng(new LatLng(app.locationData.latitude,
						app.locationData.longitude));
		mBaiduMap.animateMapStatus(mapState);
	}

	public void requestReportEvent() {
		// Uses the full display size, not the map view's size, for the bottom-right corner.
		Point topLeft = new Point(0, 0);
		LatLng ll1 = mBaiduMap.getProjection().fromScreenLocation(topLeft);
		DisplayMetrics metrics = new DisplayMetrics();
		getSherlockActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		Point bottomRight = new Point(metrics.widthPixels, metrics.heightPixels);
		LatLng ll2 = mBaiduMap.getProjection().fromScreenLocation(bottomRight);
		// visible bounds as microdegrees: top-left lat/lng, bottom-right lat/lng
		int[] bounds = new int[4];
		// Coordinates are scaled to integer microdegrees and truncated toward zero, e.g. a
		// latitude of 31.2304 becomes 31230400.
		bounds[0] = (int) (ll1.latitude * 1E6);
		bounds[1] = (int) (ll1.longitude * 1E6);
		bounds[2] = (int) (ll2.latitude * 1E6);
		bounds[3] = (int) (ll2.longitude * 1E6);
		Intent intent = new Intent(getSherlockActivity(),
				ReportDataService.class);
		// The service reads the bounds under this key; its results arrive later through
		// CommonReceiver.
		intent.putExtra("REPORT_SERVICE_PARAM_DATA", bounds);
		getSherlockActivity().startService(intent);
	}

	protected void shareLocData() {
		// sharedPreferences存入数据
		preferences = getSherlockActivity().getSharedPreferences("locData", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// Clearing the editor first removes any keys left from earlier runs, so only the four keys
		// below remain.
		editor.clear();
		editor.putString("mCurrentAddress", mCurrentAddress);
		// Coordinates are stored as strings made by string concatenation, so a reader must parse
		// them back into doubles.
		editor.putString("latitude", locData.latitude + "");
		editor.putString("longitude", locData.longitude + "");
		editor.putBoolean("needLoc", false);
		// commit writes the values before it returns.
		editor.commit();
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Returning false leaves text changes to the SearchView's default handling.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// The progress spinner stays on until onGetPoiResult turns it off.
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
		// The search is limited to one fixed city and asks for the first page only (page 0);
		// returning true marks the query as handled.
		mSearch.searchInCity((new PoiCitySearchOption()).city("上海").keyword(
				query).pageNum(0));
		Utils.hideSoftInput(mMapView);
		return true;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// Any other error code only turns the spinner off and shows no message.
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(getSherlockActivity(), "抱歉，未找到结果",
					Toast.LENGTH_LONG).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Clearing the map removes the report-event markers as well, and the overlay replaces
			// the event marker-click listener.
			mBaiduMap.clear();
			MyPoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result);
			overlay.addToMap();
			overlay.zoomToSpan();
			return;
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// On success the name and address are joined with no separator in the toast.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getSherlockActivity(), "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getSherlockActivity(),
					result.getName() + result.getAddress(),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Overlay for search results; tapping a place sends a detail search by that place's uid, and
	 * the answer arrives in onGetPoiDetailResult.
	 */
	private class MyPoiOverlay extends PoiOverlay {

		public MyPoiOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public boolean onPoiClick(int index) {
			super.onPoiClick(index);
			// index is the tapped place's position in the current result's list of all places.
			PoiInfo poi = getPoiResult().getAllPoi().get(index);
			mSearch.searchPoiDetail((new PoiDetailSearchOption())
					.poiUid(poi.uid));
			return true;
		}
	}

	/**
	 * Adds one marker per event on top of whatever is already on the map, without clearing it; an
	 * empty array adds no markers but still replaces the marker-click listener.
	 */
	public void initOverlayMarker(final ReportEvent[] events) {
		for (int i = 0; i< events.length; i++){
		double latitude = events[i].getLatitude();
		double longitude = events[i].getLongitude();
		LatLng latLng = new LatLng(latitude, longitude);
		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions().position(latLng).icon(
				mCurrentMarker);
		marker = (Marker) (mBaiduMap.addOverlay(option));
		// the z-index doubles as the index into events for the click handler
		marker.setZIndex(i);
		}
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
					// A tap opens ReportDetailActivity with the tapped event's id passed as a
					// string under "eventId".
					Intent intent = new Intent(getSherlockActivity(),
							ReportDetailActivity.class);
					intent.putExtra("eventId",
							""+events[marker.getZIndex()].getId());
					startActivity(intent);
				
				// Returns false, so the tap is not marked as fully handled.
				return false;
			}
		});
	}

	/**
	 * Holds only the most recently added event marker.
	 */
	private Marker marker;
}
