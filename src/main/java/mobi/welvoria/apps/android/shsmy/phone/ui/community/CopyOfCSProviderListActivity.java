/*
 * Shows community service providers both as a pull-to-refresh list and as a map whose markers pair
 * up with swipeable cards in a ViewFlipper. onCreate reads the user's location, the intent extras
 * and the static currentAgency and pendingSocietyCode, then starts a ProviderListTask with society
 * code, organ code, page, page size, keyword and sort type. showProviders rebuilds one card and
 * one marker per provider at matching indices, so highlightMarker and the flipper's displayed
 * child stay in step. Horizontal flings on the card area move through the cards and request the
 * previous or next page at the edges. A tap on a card opens the displayed provider's detail page
 * or an SDK dialog.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.community.AgencyDataInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CSProviderInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityTopAgencyInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.adapater.CSProviderAdapter;
import mobi.welvoria.apps.android.shsmy.phone.adapater.CategoryAdapter;
import mobi.welvoria.apps.android.shsmy.phone.adapater.SubCategoryAdapter;
import mobi.welvoria.apps.android.shsmy.phone.adapater.TextListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.CustomApplication;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.PullToRefreshListView;

import mobile.wonders.wdyun.config.OctopusSDK;

@SuppressWarnings("deprecation")
public class CopyOfCSProviderListActivity extends BaseActivity implements GestureDetector.OnGestureListener {

	/**
	 * Static and read once in onCreate: when non-null, its code becomes organCode and its name
	 * fills the title and category text; when null, the intent keyword becomes the search keyword
	 * instead.
	 */
	public static AgencyDataInfo currentAgency = null;

	private MapView mapView;
	private BaiduMap baiduMap;
	private Marker selectedMarker;
	/**
	 * Markers are kept in the same order as the flipper's cards, so index i of this list belongs
	 * to child i of the flipper; showProviders replaces the list on each rebuild.
	 */
	private List<Marker> markers;
	private BitmapDescriptor normalIcon;
	private BitmapDescriptor selectedIcon;
	LinearLayout mapContainer;

	PopupWindow popupWindow;
	PullToRefreshListView pullListView;
	ListView listView;
	TextView searchButton;
	FrameLayout regionFilter, sortFilter;
	private LinearLayout serviceFilter, areaFilter;

	// 二级列表
	ListView subListView;

	LinearLayout filterBar; // 筛选条件视图
	LinearLayout bottomLayout;

	private CustomApplication app;
	double userLatitude, userLongitude;
	CSProviderAdapter providerAdapter;
	TextListAdapter mapAdapter;
	/**
	 * Static hand-off that onCreate reads only while societyCode is null; it is cleared right
	 * after use, so it applies to a single creation.
	 */
	public static String pendingSocietyCode = null;

	/**
	 * Backing list of the one CSProviderAdapter shared by both list views; onSingleTapUp indexes
	 * it by the flipper's displayed child.
	 */
	List<CSProviderInfo> providers = new ArrayList<CSProviderInfo>();
	// 每页显示10个
	List<CSProviderInfo> pagedProviders = new ArrayList<CSProviderInfo>();

	TextView regionText;// 地区
	TextView categoryText;// 分类
	String userName;

	private String keyword = null;
	private MyLocationData myLocation;
	private ImageView mapToggleView; // 地图和列表切换
	TextView titleText;

	ListView popupCategoryList;
	private ListView popupSubList; // 子类列表

	ArrayList<String> categoryNames;// 类型名称列表
	ArrayList<String> subCategoryNames;

	Map<String, ArrayList<String>> categoryMap;// 类型数据
	Map<String, String> codeMap;// 类型code数据
	String selectedCategory; // 用户选中类型的名字
	private SubCategoryAdapter subAdapter; // 子类型适配器

	String initialSelected;

	ViewFlipper flipper;
	private GestureDetector gestureDetector;

	Boolean fromKeyword;

	CommunityTopAgencyInfo topAgency;

	String societyCode = null, organCode = null; // 自治组织code，机构code

	/**
	 * Paging values for the first request; onCreate resets them to page 1 and size 10 before
	 * sending it.
	 */
	int startPage = 1, pageSize = 10; // 数据起始页，分页大小

	String searchKeyword = null;

	/**
	 * Passed to startActivityForResult for the detail page; onActivityResult checks for the same
	 * value, 100, written as a literal.
	 */
	private final int requestCode = 100; // 从详情页返回地图列表页使用

	String queryParam = null;// 查询参数

	/**
	 * Page currently shown on the map cards, moved up and down by onFling; onFling's last-card
	 * test uses 10, the same value as pageSize.
	 */
	private int currentPage = 1;
	int pageStep = 1;

	String sortType = null;

	/**
	 * onFling sets isLoadingMap to true when a left fling requests the next page.
	 */
	boolean hasMore = false, isLoadingMap = false, isFirstLoad = false;

	ArrayList<String> regions = new ArrayList<String>();// 区域

	Map<String, String> filterMap = new HashMap<String, String>();

	/**
	 * Listener objects are built at field initialization around this activity and attached in
	 * bindListeners.
	 */
	private View.OnClickListener searchClickListener = new MapListToggleListener(this);

	private View.OnClickListener mapToggleListener = new CopyOfCSProviderListBackClickListener(this);

	private AdapterView.OnItemClickListener subItemListener = new AgencyFilterItemClickListener(this);

	private View.OnClickListener regionClickListener = new ShowFilterClickListener(this);

	private View.OnClickListener categoryClickListener = new SwitchTabClickListener(this);

	private AdapterView.OnItemClickListener listItemListener = new HeaderProviderItemClickListener(this);
	private View.OnClickListener areaClickListener = new HidePanelClickListener(this);
	private AdapterView.OnItemClickListener providerItemListener = new ProviderItemClickListener(this);

	Runnable refreshTask = new CommunityDataLoader(this);

	Handler uiHandler = new ProviderListHandler(this);

	// 设置评分星级
	private void setScoreStars(LinearLayout starLayout, String score) {

		// Parse failures, including the empty string showProviders passes for a missing score,
		// leave s at 0, so every star gets ico_starb.
		Integer s = 0;
		try {
			s = Integer.parseInt(score);
		} catch (Exception e) {

		}

		// Every child is first reset to ico_starb, then the first s children get ico_appraise;
		// with five star views and score "3", children 0 to 2 are lit and 3 to 4 are not.
		for (int i = 0; i < starLayout.getChildCount(); i++) {
			ImageView imgView = (ImageView) starLayout.getChildAt(i);
			imgView.setBackgroundResource(R.drawable.ico_starb);
			if (i < s) {
				imgView.setBackgroundResource(R.drawable.ico_appraise);
			}
		}
	}

	// 初始化视图控件对象
	private void initViews() {

		// Only looks up views; it must run after setContentView and before bindListeners, which
		// uses the fields set here.
		mapContainer = (LinearLayout) findViewById(R.id.mapContainer);
		searchButton = (TextView) findViewById(R.id.searchButton);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();

		// Starts the map at zoom level 14 before any provider is centred.
		MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(14);
		baiduMap.setMapStatus(status);

		areaFilter = (LinearLayout) findViewById(R.id.areaFilter);
		mapToggleView = (ImageView) findViewById(R.id.mapToggleView);
		titleText = (TextView) findViewById(R.id.titleText);
		listView = (ListView) findViewById(R.id.listView);
		pullListView = (PullToRefreshListView) findViewById(R.id.pullListView);
		filterBar = (LinearLayout) findViewById(R.id.filterBar);
		regionFilter = (FrameLayout) findViewById(R.id.regionFilter);
		sortFilter = (FrameLayout) findViewById(R.id.sortFilter);
		regionText = (TextView) findViewById(R.id.regionText);
		categoryText = (TextView) findViewById(R.id.categoryText);
		serviceFilter = (LinearLayout) findViewById(R.id.serviceFilter);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
		subListView = (ListView) findViewById(R.id.subListView);
	}

	/**
	 * Both list views get one CSProviderAdapter over providers, so they show the same data.
	 */
	private void bindListeners() {

		mapView.showZoomControls(false);
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
		searchButton.setOnClickListener(searchClickListener);

		providerAdapter = new CSProviderAdapter(CopyOfCSProviderListActivity.this,
				providers);
		pullListView.setAdapter(providerAdapter);
		listView.setAdapter(providerAdapter);
		subListView.setOnItemClickListener(subItemListener);
		mapToggleView.setOnClickListener(mapToggleListener);
		listView.setOnItemClickListener(providerItemListener);
		// regionFilter and areaFilter share one click listener, while sortFilter and serviceFilter
		// share another.
		regionFilter.setOnClickListener(categoryClickListener);
		sortFilter.setOnClickListener(regionClickListener);
		serviceFilter.setOnClickListener(regionClickListener);
		areaFilter.setOnClickListener(categoryClickListener);
		// The plain list starts hidden.
		listView.setVisibility(View.GONE);
		pullListView.setOnItemClickListener(listItemListener);

		// Pull-down refresh and load-next go through listener objects built with this activity;
		// both gestures are then enabled.
		pullListView.setOnRefreshListener(new ProviderRefreshListener(this));
		pullListView.setOnGetNextListener(new ProviderLoadMoreListener(this));

		pullListView.setRefreshEnabled(true);
		pullListView.setGetNextEnabled(true);

	}

	// 弹出筛选列表
	@SuppressLint("InflateParams")
	final void showFilterPopup() {

		// Inflates a fresh popup on each call and replaces popupCategoryList and popupSubList,
		// which loadSubCategory later fills.
		View popupView = LayoutInflater.from(this).inflate(R.layout.popupview, null);
		popupCategoryList = (ListView) popupView.findViewById(R.id.ListView1);

		popupSubList = (ListView) popupView.findViewById(R.id.ListView2);

		DisplayMetrics localDisplayMetrics = getResources().getDisplayMetrics();
		float f = localDisplayMetrics.density;
		// The size is 340 by 500 dp converted with the screen density; at density 2.0 that is 680
		// by 1000 pixels.
		popupWindow = new PopupWindow(popupView, (int) (340 * f),
				(int) (500 * f));
		// A background drawable together with outside-touchable and focusable lets a touch outside
		// the popup dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		popupWindow.setOnDismissListener(new ProviderPopupDismissListener(this));
		// Anchored directly below regionFilter with no offset.
		popupWindow.showAsDropDown(regionFilter, 0, 0);
	}

	/**
	 * Gives the marker at index the selected icon and every other marker the normal icon; an index
	 * outside the list leaves all markers normal.
	 */
	public void highlightMarker(int index) {

		for (int i = 0; i < markers.size(); i++) {
			if (index == i) {
				markers.get(i).setIcon(selectedIcon);
			} else {
				markers.get(i).setIcon(normalIcon);
			}
		}

	}

	/**
	 * Clears old markers, overlays and cards, then builds one card view and one map marker for
	 * each entry of the given list.
	 */
	public void showProviders(List<CSProviderInfo> providers) {

		if (selectedMarker != null) {
			selectedMarker.remove();
		}
		if (baiduMap != null)
			baiduMap.clear();
		// A fresh list is made when none exists or the old one still holds markers, so markers
		// from the cleared overlays are not kept.
		if (markers == null || markers.size() > 0) {
			markers = new ArrayList<Marker>();
		}
		if (flipper.getChildCount() > 0)
			flipper.removeAllViews();
		for (int i = 0; i < providers.size(); i++) {
			View ll = LayoutInflater.from(this).inflate(R.layout.list_item_cs_provider,
					null);

			ImageView moreView = (ImageView) ll.findViewById(R.id.moreView);
			ImageView pic_tendy = (ImageView) ll.findViewById(R.id.pic_tendy);
			ImageView iconView = (ImageView) ll.findViewById(R.id.iconView);
			ImageView subscribe = (ImageView) ll.findViewById(R.id.subscribe);
			TextView titleView = (TextView) ll.findViewById(R.id.titleView);
			TextView addressView = (TextView) ll.findViewById(R.id.addressView);
			TextView phoneView = (TextView) ll.findViewById(R.id.phoneView);
			TextView contactView = (TextView) ll.findViewById(R.id.contactView);
			LinearLayout starLayout = (LinearLayout) ll.findViewById(R.id.starLayout);
			TextView countView = (TextView) ll.findViewById(R.id.countView);

			CSProviderInfo provider = providers.get(i);

			// The badge shows only when isNewOrgan is exactly "1", and the subscribe icon shows
			// only when subscribe is 1.
			if (provider.getIsNewOrgan() != null
					&& provider.getIsNewOrgan().equals("1")) {
				pic_tendy.setVisibility(View.VISIBLE);
			} else {
				pic_tendy.setVisibility(View.GONE);
			}

			if (provider.getSubscribe() == 1) {
				subscribe.setVisibility(View.VISIBLE);
			} else {
				subscribe.setVisibility(View.GONE);
			}

			// 单位名称
			String providerName = provider.getName() != null ? provider.getName()
					: "";
			// A missing name, address, phone, contact or comment count shows as empty text after
			// its label.
			titleView.setText(providerName);

			addressView.setText("地址 : "
					+ (provider.getAddress() != null ? provider.getAddress() : ""));

			phoneView.setText("咨询电话 : "
					+ (provider.getConstactPhone() != null ? provider
							.getConstactPhone() : ""));
			contactView
					.setText("联系人 : "
							+ (provider.getContact() != null ? provider.getContact()
									: ""));

			// 用户评分
			String score = provider.getScore();
			// A blank score becomes "", which setScoreStars turns into zero lit stars.
			if (score == null || score.trim().equals("")) {
				score = "";
			} else {
				score = score.trim();
			}
			setScoreStars(starLayout, score);
			countView.setText("评论 : "
					+ (provider.getDiscussCount() != null ? provider
							.getDiscussCount() : ""));

			String iconURL = provider.getIcon();

			// An empty or missing icon URL shows the ic_no_pic placeholder; otherwise the image
			// loads asynchronously into the card.
			if (iconURL != null && !iconURL.equalsIgnoreCase("")) {
				ImageCacheUtils.loadImageAsync(CopyOfCSProviderListActivity.this,
						iconView, iconURL);
			} else {
				iconView.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_no_pic));
			}

			// 根据经纬度添加Marker
			double latitude = provider.getLatitude();
			double longitude = provider.getLongitude();

			LatLng point = new LatLng(latitude, longitude);
			MarkerOptions option = new MarkerOptions().position(point).icon(
					normalIcon);
			// Each marker's z-index equals its position i, and selectedMarker ends up pointing at
			// the last marker added.
			selectedMarker = (Marker) baiduMap.addOverlay(option);
			selectedMarker.setZIndex(i);
			markers.add(selectedMarker);

			// Adding the card at index i keeps the flipper's children aligned with the markers
			// list.
			flipper.addView(ll, i);
		}

		// After the rebuild, highlights the marker of the card the flipper shows and centres the
		// map on the pagedProviders entry at that same index.
		int flag = flipper.getDisplayedChild();
		highlightMarker(flag);

		double latitude = pagedProviders.get(flipper.getDisplayedChild())
				.getLatitude();
		double longitude = pagedProviders.get(flipper.getDisplayedChild())
				.getLongitude();
		MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new LatLng(
				latitude, longitude));
		baiduMap.animateMapStatus(status);
	}

	/**
	 * Looks up sub-categories by the category name at position; a null entry hides the sub list
	 * with INVISIBLE, which keeps its layout space, and leaves the category selection unchanged.
	 */
	public void loadSubCategory(CategoryAdapter adapter, int position) {

		ArrayList<String> list = categoryMap.get(categoryNames.get(position));
		if (list == null) {
			popupSubList.setVisibility(View.INVISIBLE);
		} else {
			subAdapter = new SubCategoryAdapter(this, list);
			String category = categoryNames.get(position);
			popupSubList.setAdapter(subAdapter);
			popupSubList.setVisibility(View.VISIBLE);
			// Marks the chosen category in the first list and forces that list to redraw.
			adapter.setSelectedPosition(position);
			adapter.notifyDataSetInvalidated();

			// The item listener receives this sub list and the chosen category's name.
			popupSubList.setOnItemClickListener(new FilterItemClickListener(this,
					list, category));
		}
	}

	/**
	 * Only a return from the detail page with request code 100, result code 200 and non-null data
	 * recentres the map; missing coordinates default to 0.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 100 && 200 == resultCode && data != null) {

			double tempLatitude = data.getDoubleExtra("providerLatitude", 0);
			double tempLongitude = data.getDoubleExtra("providerLongitude", 0);

			MapStatusUpdate status = MapStatusUpdateFactory
					.newLatLng(new LatLng(tempLatitude, tempLongitude));
			baiduMap.animateMapStatus(status);

		}

		// The superclass is called in every case, after this activity's own handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 // Loads the application, user name and location before the layout; when no location
		 // exists yet, initMap and startLocation run and locationData is read again.
		 app = CustomApplication.getInstance();// 初始化实例
		 userName = UserSessionManager.getInstance().loadUserInfo() != null
				? UserSessionManager.getInstance().loadUserInfo().getName() : null;
		 myLocation = app.locationData;
		  
		  if (myLocation == null) {
	        	app.initMap();
	            app.startLocation();
	            myLocation=app.locationData;
	       }
		 userLatitude = myLocation.latitude;
		 userLongitude = myLocation.longitude;
		 // setContentView must come before initViews, which looks up views in this layout.
		 setContentView(R.layout.activity_c_s_provider_list);

		// The activity is its own gesture listener; onTouchEvent feeds the detector only touches
		// inside the flipper.
		gestureDetector = new GestureDetector(this, this);

		// Marker icons are created before any ProviderListTask can lead to showProviders using
		// them.
		normalIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.ic_marker_red);
		selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.ico_gcs);

		initViews();
		bindListeners();

		if (getIntent() != null) {
			keyword = getIntent().getStringExtra("keyword");
			initialSelected = getIntent().getStringExtra("initSelected");
			// The "flag" extra defaults to true when absent.
			fromKeyword = getIntent().getBooleanExtra("flag", true);
			if (getIntent().getStringExtra("communityName") != null) {
				regionText.setText(getIntent().getStringExtra("communityName"));
			}
		}

		// Query state is reset so each creation starts at page 1 with size 10 and no search
		// keyword.
		organCode = null;
		startPage = 1;
		pageSize = 10;
		searchKeyword = null;

		if (currentAgency != null) {
			organCode = currentAgency.getCode();
			titleText.setText(currentAgency.getName());
			categoryText.setText(currentAgency.getName()); // 设置分类为社区
		} else {
			searchKeyword = keyword;
			organCode = null;
			titleText.setText("社区服务查询");
		}

		// societyCode comes first from pendingSocietyCode, then from the logged-in user's society
		// code; with neither it stays null.
		if (societyCode == null) {
			if (pendingSocietyCode != null) {
				societyCode = pendingSocietyCode;
				pendingSocietyCode = null;
			} else if (UserSessionManager.getInstance().loadUserInfo() != null) {
				societyCode = UserSessionManager.getInstance().loadUserInfo()
						.getSocietycode();
			}
		}

		// Without a keyword, the request uses the society, organ and sort filters; with one, the
		// filters are cleared, the labels read whole city and all, and "0" is sent as the sort
		// value. Parameter order is society code, organ code, page, page size, keyword, sort.
		if (searchKeyword == null) {
			String tempStr = String.valueOf(startPage);
			String tempPS = String.valueOf(pageSize);
			new ProviderListTask(this).execute(new String[] { societyCode,
					organCode, tempStr, tempPS, searchKeyword, sortType });
		} else {
			regionText.setText("全市");
			categoryText.setText("全部");
			societyCode = null;
			organCode = null;
			sortType = null;
			String tempStr = String.valueOf(startPage);
			String tempPS = String.valueOf(pageSize);
			new ProviderListTask(this).execute(new String[] { societyCode,
					organCode, tempStr, tempPS, searchKeyword, "0" });
		}
	}// 结束onCreate

	/**
	 * Turns off the location layer, destroys the map view and stops the shared location client
	 * before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {

		// 退出时销毁定位
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		app.locationClient.stop();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {

		// The map view resumes before the superclass.
		mapView.onResume();
		super.onResume();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	/**
	 * Handles horizontal flings over the card area: the horizontal distance must exceed the
	 * vertical one and be at least 60 pixels, otherwise it returns false.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		try {
			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();
			int minDistance = 60;
			if (Math.abs(x) > Math.abs(y) && Math.abs(x) >= minDistance) {
				// Swipe right: at card 0 of a page above 1, requests the previous page; at card 0
				// of page 1, shows a toast; otherwise shows the previous card. Example: on page 3,
				// card 0, currentPage becomes 2 and the task asks for page "2" with size "10".
				if (x > 0) { // 当前条目在第一条时加载上一页
					if (currentPage > 1 && flipper.getDisplayedChild() == 0) {
						currentPage--;
						if (currentPage >= 1) {
							String tempStr = String.valueOf(currentPage);
							String tempPS = String.valueOf(pageSize);
							new ProviderListTask(this)
									.execute(new String[] { societyCode,
											organCode, tempStr, tempPS,
											searchKeyword, sortType });
						}
					} else if (flipper.getDisplayedChild() == 0) {
						SingleToastUtil.makeToast(this,
								"已经是第一条记录", Toast.LENGTH_LONG).show();
					} else {
						flipper.showPrevious();
						int index = flipper.getDisplayedChild();
						highlightMarker(index);
					}
				} else if (x < 0) { // 当前条目到达最后一条时加载下一页
					// Swipe left: on the tenth card of a full page of 10, sets isLoadingMap and
					// requests the next page; on the last card of a shorter page, shows a toast;
					// otherwise shows the next card.
					if (pagedProviders.size() == 10
							&& flipper.getDisplayedChild() == 9) {
						isLoadingMap = true;
						currentPage++;
						String tempStr = String.valueOf(currentPage);
						String tempPS = String.valueOf(pageSize);
						new ProviderListTask(this)
								.execute(new String[] { societyCode,
										organCode, tempStr, tempPS,
										searchKeyword, sortType });
					} else if (pagedProviders.size() != 10
							&& flipper.getDisplayedChild() == pagedProviders
									.size() - 1) {
						SingleToastUtil.makeToast(this,
								"没有更多结果", Toast.LENGTH_LONG).show();
					} else {
						flipper.showNext();
						int index = flipper.getDisplayedChild();
						highlightMarker(index);
					}
				}

				// Every handled fling, including one that only requests a page, recentres the map
				// on the pagedProviders entry at the displayed card before returning true.
				double latitude = pagedProviders.get(
						flipper.getDisplayedChild()).getLatitude();
				double longitude = pagedProviders.get(
						flipper.getDisplayedChild()).getLongitude();
				MapStatusUpdate status = MapStatusUpdateFactory
						.newLatLng(new LatLng(latitude, longitude));
				baiduMap.animateMapStatus(status);

				return true;
			}
		} catch (Exception e) {
		}
		// Any exception during handling is swallowed, and the fling is reported as not handled.
		return false;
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

	/**
	 * Opens the provider on the displayed card, taken from providers at the flipper's index; with
	 * an empty list the tap does nothing but still returns true.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		if (providers != null && providers.size() > 0) {

			CSProviderInfo item = providers.get(flipper.getDisplayedChild());
			String id = item.getId();
			String organcode = item.getCode();
			String organsupercode = item.getOrgancode();
			String name = item.getName();
			int subscribe = item.getSubscribe();
			// Needs a logged-in user; without one, a toast asks the user to log in again.
			if (UserSessionManager.getInstance().loadUserInfo() != null) {

				// A non-empty other3 value is passed to OctopusSDK.startDialog instead of opening
				// the detail page.
				String param = item.getOther3();
				if (param != null && param.length() > 0) {
					OctopusSDK.getInstance().startDialog(this, param, 1);
				} else {
					// The detail URL is built from the user name and the provider's code, and the
					// detail page is started for a result so onActivityResult can recentre on the
					// provider.
					String url = CommunityService.getInstance()
							.buildCommercialUrl(userName, organcode);

					// The extras carry the provider's identity, address, region, subscription
					// state and coordinates, along with the user's own location.
					Intent intent = new Intent(CopyOfCSProviderListActivity.this,
							CSProviderDetailActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("title", name);
					intent.putExtra("organcode", organsupercode);
					intent.putExtra("name", item.getName());
					intent.putExtra("addr", item.getAddress());
					intent.putExtra("organregion", item.getOrganregion());
					intent.putExtra("url", url);
					intent.putExtra("subscribe", subscribe);
					intent.putExtra("providerLatitude", item.getLatitude());
					intent.putExtra("providerLongitude", item.getLongitude());
					intent.putExtra("latitude", userLatitude);
					intent.putExtra("longitude", userLongitude);
					intent.putExtra("userName", userName);
					intent.putExtra("isNewOrgan", item.getIsNewOrgan());
					startActivityForResult(intent, requestCode);
				}
			} else {
				SingleToastUtil.makeToast(this,
						"用户信息失效, 请重新登录!", Toast.LENGTH_LONG)
						.show();
			}

		}

		return true;

	}

	/**
	 * Only touches inside the flipper's bounds go to the gesture detector; all other touches
	 * return false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();

		// y is shifted by the Y of mapContainer's parent before it is tested against the flipper's
		// hit rectangle.
		float y = event.getY() - ((View) mapContainer.getParent()).getY();

		Rect flipperRect = new Rect();
		flipper.getHitRect(flipperRect);
		if (flipperRect.contains((int) x, (int) y)) { // 地图页面时处理滑动
			return gestureDetector.onTouchEvent(event);
		} else {
			return false;
		}
	}

}
