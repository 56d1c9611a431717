/*
 * Shows one page of community service providers in two forms: a pull-to-refresh list, and
 * swipeable cards in a ViewFlipper that are paired with Baidu map markers. onCreate reads the
 * user's location and session, takes the agency and society code from static fields, and starts a
 * ProviderListLoadTask. The task gets six strings: society code, agency code, page, page size,
 * keyword and sort type. showProviders builds one card and one marker per provider at the same
 * index, so flipper position and marker-list index stay aligned, and updateMarkerIcons and onFling
 * depend on that. Horizontal flings step between cards, ask for the previous or next page at a
 * page's ends, and a tap on a card opens the detail screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.AgencyDataInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CSProviderInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityTopAgencyInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.adapater.CategoryAdapter;
import mobi.welvoria.apps.android.shsmy.phone.adapater.CSProviderAdapter;
import mobi.welvoria.apps.android.shsmy.phone.adapater.SubCategoryAdapter;
import mobi.welvoria.apps.android.shsmy.phone.adapater.TextListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.CustomApplication;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.PullToRefreshListView;

import mobile.wonders.wdyun.config.OctopusSDK;
import android.widget.Toast;

/**
 * 
 * @description 服务提供列表
 *
*/
public class CSProviderListActivity extends BaseActivity implements GestureDetector.OnGestureListener
{
    /**
     * Backs CSProviderAdapter for both list views, since initListeners hands this exact list to
     * the adapter. onSingleTapUp indexes it by flipper position, and onResume rebuilds the cards
     * from it.
     */
    List<CSProviderInfo> providers = new ArrayList<CSProviderInfo>();
    /**
     * Read by flipper position whenever the map camera is moved, in showProviders and onFling.
     * onResume points it at the same list object as providers.
     */
    List<CSProviderInfo> displayedProviders = new ArrayList<CSProviderInfo>();
    // set by the calling activity before this one starts
    public static AgencyDataInfo selectedAgency = null;
    /**
     * Consumed once in onCreate: it is copied into societyCode and reset to null, so a later
     * launch without it falls back to the session user's society code.
     */
    public static String pendingSocietyCode = null;
    
    CSProviderAdapter providerInfoAdapter;
    TextListAdapter providerAdapter;

    private GestureDetector gestureDetector;

    private ImageView backButton;
    PullToRefreshListView refreshListView;
    TextView titleView;

    LinearLayout subListLayout;
    ListView subListView;

    PopupWindow filterPopup;
    ListView popupListView;
    private ListView popupSubListView;
    private SubCategoryAdapter subAdapter;
    Map<String, ArrayList<String>> subCategoryMap;
    Map<String, String> codeMap;
    
    String selectedRegion;
    ArrayList<String> regionNames;
    
    ArrayList<String> categoryNames;
    private String keyword = null;
    
    String initialSelection;
    
    Boolean showFlag;

    String username;

    private CustomApplication app;
    private MapView mapView;
    private BaiduMap baiduMap;
    private MyLocationData myLocation;
    private Marker providerMarker;
    private List<Marker> markers;
    double userLatitude;
    double userLongitude;
    CommunityTopAgencyInfo topAgencyInfo;
    String societyCode = null;
    String agencyCode = null;
    int pageIndex = 1;
    /**
     * Sent as the page size of every request. onFling decides when to fetch the next page by
     * comparing against the literals 10 and 9, not against this field.
     */
    int pageSize = 10;
    String searchKeyword = null;
    String areaCode = null;
    /**
     * Page number that onFling sends. It starts at 1, drops by one on a right fling at the first
     * card, and rises by one on a left fling at the last card of a full page.
     */
    private int currentPage = 1;
    int totalPages = 1;
    /**
     * Left null in the code shown here, so unsorted requests send null. The keyword search in
     * onCreate sends "0" instead.
     */
    String sortType = null;
    LinearLayout bottomLayout;
    /**
     * Shares providerInfoAdapter with the pull-to-refresh list. initListeners sets it to GONE.
     */
    ListView hiddenListView;
    /**
     * Both descriptors are created once in onCreate and shared by every marker. updateMarkerIcons
     * only swaps each marker between them.
     */
    private BitmapDescriptor normalMarkerIcon;
    private BitmapDescriptor selectedMarkerIcon;
    
    // fling
    ViewFlipper providerFlipper;
    LinearLayout flipperContainer;
    
    // buttons
    FrameLayout filterButton;
    FrameLayout sortButton;
    
    // textviews
    TextView communityNameView;
    TextView areaNameView;
    TextView titleText;
    
    // 社区
    private LinearLayout categoryLayout;
    private LinearLayout regionLayout;
    
    // 标志 
    boolean isLoading = false;
    /**
     * Set to true in onFling just before a next-page request is sent.
     */
    boolean loadingNextPage = false;
    boolean mapReady = false;
    ArrayList<String> recentKeywords = new ArrayList<String>();
    Map<String,String> extraParams = new HashMap<String, String>();
    
    /**
     * Tags the detail-screen launch in onSingleTapUp, so onActivityResult only reacts to that
     * screen's result.
     */
    private final int requestCode = 100;

    /***********************************************************************************
     * 事件处理
     ***********************************************************************************/
    private View.OnClickListener searchClickListener = new CSProviderViewToggleClickListener(this);
    private View.OnClickListener toggleClickListener = new CSProviderListBackClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new FilterSelectListener(this);
    private View.OnClickListener filterClickListener = new FilterTabClickListener(this);
    // 下拉列表 & 切换按钮
    private View.OnClickListener popupClickListener = new ListTabClickListener(this);
    Runnable refreshRunnable = new CSProviderCommunityDataLoader(this);
    Handler uiHandler = new ResultHandler(this);
    private View.OnClickListener clearSearchClickListener = new ClearSearchClickListener(this);
    private AdapterView.OnItemClickListener providerItemClickListener = new CSProviderItemClickListener(this);
    private AdapterView.OnItemClickListener providerListItemClickListener = new ProviderListItemClickListener(this);
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        app = CustomApplication.getInstance();
        UserInfo user = UserSessionManager.getInstance().loadUserInfo();
        username = user != null ? user.getUsername() : null;

        // Uses the location held by the application. If none is there yet, it starts the map SDK
        // and location, then reads it again, because the two lines that follow read its latitude
        // and longitude directly.
        myLocation = app.locationData;
        if (myLocation == null) // 如果没有初始化就重新初始化
        {
            app.initMap();
            app.startLocation();
            myLocation = app.locationData;
        }
        userLatitude = myLocation.latitude;
        userLongitude = myLocation.longitude;
        
        // The layout must be inflated before initViews, whose findViewById calls look up views in
        // it.
        setContentView(R.layout.cs_activity_provider_address);
        gestureDetector = new GestureDetector(this, this);
        
        // 初始化自定义图标(选中/未选中)
        normalMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker);
        selectedMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.valide);
        
        // initViews must come before initListeners, because initListeners attaches listeners and
        // the adapter to the views found here.
        initViews();
        initListeners();

        if (getIntent() != null)
        {
            keyword = getIntent().getStringExtra("keyword");
            initialSelection = getIntent().getStringExtra("initSelected");
            // A missing "flag" extra defaults to true.
            showFlag = getIntent().getBooleanExtra("flag", true);

            if (getIntent().getStringExtra("communityName") != null)
            {
                communityNameView.setText(getIntent().getStringExtra("communityName"));
            }
        }

        agencyCode = null;
        pageIndex = 1;
        pageSize = 10;
        searchKeyword = null;
        
        // The mode is chosen here. With an agency set, its code scopes the query and the keyword
        // is ignored, because searchKeyword stays null. Without an agency, the keyword becomes the
        // search term.
        if (selectedAgency != null)
        {
            agencyCode = selectedAgency.getCode();
            titleView.setText(selectedAgency.getName());
            areaNameView.setText(selectedAgency.getName());
        }
        else 
        {
            searchKeyword = keyword;
            agencyCode = null;
            titleView.setText("社区服务查询");
        }
        
        // societyCode is always null in a fresh instance, so this block always runs. Priority goes
        // to the pending static code, then to the society code of the session user.
        if (societyCode == null)
        {
            // 预设小区名
            if (pendingSocietyCode != null)
            {    
                societyCode = pendingSocietyCode;
                pendingSocietyCode = null;
            }
            else 
            {
                if (UserSessionManager.getInstance().loadUserInfo() != null)
                    societyCode = UserSessionManager.getInstance().loadUserInfo().getSocietycode();
            }
        }

        // With no keyword, the request is scoped to the society and agency with the current sort
        // type. With a keyword, both codes are cleared for a city-wide search and the sort is
        // forced to "0". For example, keyword "abc" sends {null, null, "1", "10", "abc", "0"}.
        if (searchKeyword == null) // no search keyword
        {
            String[] params = new String[]{ 
                    societyCode, agencyCode, String.valueOf(pageIndex), String.valueOf(pageSize), searchKeyword,sortType
            };
            new ProviderListLoadTask(this).execute(params);
        }
        else {
            // without community name, 清空默认的小区名
            communityNameView.setText("全市");
            areaNameView.setText("全部");
            // 全部区域查询不需要再加小区了
            societyCode = null;
            agencyCode = null;
            sortType = null;
            String[] params = new String[]{ 
                    societyCode, agencyCode, String.valueOf(pageIndex), String.valueOf(pageSize), searchKeyword,"0"
            };
            new ProviderListLoadTask(this).execute(params);
        }
    }


    private void initViews(){

        this.flipperContainer = (LinearLayout) findViewById(R.id.flipper_container);
        this.titleText = (TextView) findViewById(R.id.cs_middle_text);
        this.providerFlipper = (ViewFlipper) findViewById(R.id.cs_percent_viewflipper);
        this.mapView = (MapView) findViewById(R.id.cs_header_map);
        this.baiduMap = this.mapView.getMap();
        
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
        this.baiduMap.setMapStatus(mapStatusUpdate);
        
        this.regionLayout = (LinearLayout)findViewById(R.id.cs_title_region);
        this.backButton = (ImageView) findViewById(R.id.topback);
        this.titleView = (TextView) findViewById(R.id.toptitle);

        this.subListLayout = (LinearLayout) findViewById(R.id.cs_sub_region_layout);
        this.subListView = (ListView) findViewById(R.id.cs_sub_region_list);

        this.hiddenListView = (ListView) findViewById(R.id.cs_hidden_listview);
        this.refreshListView = (PullToRefreshListView) findViewById(R.id.cs_percent_listview);
        this.bottomLayout = (LinearLayout) findViewById(R.id.cs_entry_bottom_layout);
        this.filterButton = (FrameLayout) findViewById(R.id.cs_entry_btn_filter);
        this.sortButton = (FrameLayout) findViewById(R.id.cs_entry_btn_agency_sort);
        this.communityNameView = (TextView) findViewById(R.id.cs_title_community);
        this.areaNameView = (TextView) findViewById(R.id.cs_title_area);
        this.categoryLayout = (LinearLayout)findViewById(R.id.topfilterLayout);
    }

    /**
     * Fills the first N star images, where N is the score parsed as an integer. A score that fails
     * to parse, such as "" or "4.5", gives 0. With "3" and five children, children 0–2 are filled
     * and 3–4 are empty. A score above the child count fills every star. Every child must be an
     * ImageView.
     */
    private void setScoreStars(LinearLayout layout, String score)
    {
        Integer scoreAmount;
        try {
            scoreAmount = Integer.parseInt(score);
        }
        catch (Exception e)
        {
            scoreAmount = 0;
        }
        
        for (int i=0; i<layout.getChildCount(); i++)
        {
            ImageView star = (ImageView) layout.getChildAt(i);
            // Each star is first set to empty and then overwritten if it falls inside the score.
            star.setBackgroundResource(R.drawable.cs_searchresult_item_bottom_starlayout_star1);

            if (i < scoreAmount)
                star.setBackgroundResource(R.drawable.cs_searchresult_item_bottom_starlayout_star2);
        }
    }
    
    private void initListeners(){

        mapView.showZoomControls(false);
        baiduMap.setOnMarkerClickListener(new CSProviderMarkerClickListener(this));
        
        this.titleText.setOnClickListener(searchClickListener);
        // The adapter holds the providers list by reference, so whatever fills that list and
        // notifies the adapter shows up in both list views.
        this.providerInfoAdapter = new CSProviderAdapter(this, providers);

        // set adapter for providers data
        this.refreshListView.setAdapter(providerInfoAdapter);
        this.hiddenListView.setAdapter(providerInfoAdapter);
        
        this.subListView.setOnItemClickListener(itemClickListener);
        this.backButton.setOnClickListener(toggleClickListener);

        this.hiddenListView.setOnItemClickListener(providerItemClickListener);
        this.filterButton.setOnClickListener(popupClickListener);
        this.sortButton.setOnClickListener(filterClickListener);
        this.categoryLayout.setOnClickListener(filterClickListener);
        this.regionLayout.setOnClickListener(popupClickListener);
        
        this.hiddenListView.setVisibility(View.GONE);
        this.refreshListView.setOnItemClickListener(providerListItemClickListener);
        this.refreshListView.setOnRefreshListener(new RefreshListener(this));
        this.refreshListView.setOnGetNextListener(new LoadMoreListener(this));
        this.refreshListView.setScrollingWhileRefreshingEnabled(true);
        // Shows the refresh indicator at once, while the load task started in onCreate is running.
        this.refreshListView.setRefreshing(true);
    }
    
    /**
     * 初始化Popup Window
     */
    final void showFilterPopup() {   
        
        // Builds a new popup on every call and replaces popupListView and popupSubListView, so
        // showSubCategories always works on the latest popup's lists. The 340×500 dp size is
        // converted with the screen density; a density of 2.0 gives 680×1000 px.
        View contentView = LayoutInflater.from(this).inflate(R.layout.filter_popupwindow, null);
    
        this.popupListView = (ListView) contentView.findViewById(R.id.category_list);
        this.popupSubListView = (ListView) contentView.findViewById(R.id.sub_category_list);
        
        // 通过获取不同设备对应的像素密度来换算目标 dp值
        float scale = this.getResources().getDisplayMetrics().density;
        
        // 按照自己定义的高度和宽度来创建弹窗
        this.filterPopup = new PopupWindow(contentView, (int)(scale * 340), (int)(scale * 500));

        // 必须设置 Popupwindow 的背景，才能保证实现响应点击事件之外的区域及实现点击空白区域消失的效果
        this.filterPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.filterPopup.setOutsideTouchable(true);
        // Being focusable makes the popup take key events, so the back key dismisses it before the
        // activity sees it.
        this.filterPopup.setFocusable(true);
        this.filterPopup.setOnDismissListener(new CSProviderPopupDismissListener(this));
        
        // 将弹窗显示在指定控件的下方
        this.filterPopup.showAsDropDown(this.filterButton, 0, 0);
    }
    
    /**
     * Gives the selected icon to the marker at position and the normal icon to all others. A
     * position outside the list leaves every marker normal. markers must already have been created
     * by showProviders.
     */
    public void updateMarkerIcons(int position)
    {
        for (int i=0; i<markers.size(); i++)
        {
            if (position == i)
            {
                markers.get(i).setIcon(selectedMarkerIcon);
            }
            else 
            {
                markers.get(i).setIcon(normalMarkerIcon);
            }
        }
    }
    
    public void showProviders(List<CSProviderInfo> providers2)
    {    
        // Removes the last marker added, then clears every overlay from the map, so no markers
        // from the previous page remain.
        if (this.providerMarker != null)
            this.providerMarker.remove();
        
        if (baiduMap != null)
        {
            baiduMap.clear();
        }
        
        // The list is replaced when it is null or holds old markers. An existing empty list is
        // reused.
        if (markers == null || markers.size() > 0)
            markers = new ArrayList<Marker>();
        
        if (providerFlipper.getChildCount() > 0)
        {
            providerFlipper.removeAllViews(); // 不删除就会都有2份结果在 ViewFlipper中
        }
        
        // 刷新 信息内容
        for (int i=0; i<providers2.size(); i++)
        {
            View view = LayoutInflater.from(this).inflate(R.layout.cs_searchresult_item_bottom, null);
            ImageView provider_img = (ImageView) view.findViewById(R.id.cs_bottom_provider_img);
            ImageView provider_sale = (ImageView) view.findViewById(R.id.cs_bottom_provider_sale_img);
            
            ImageView provider_new = (ImageView) view.findViewById(R.id.iv_cs_bottom_provider_new_img);
            ImageView provider_miss = (ImageView) view.findViewById(R.id.iv_cs_bottom_provider_miss);
            
            TextView provider_name = (TextView) view.findViewById(R.id.cs_bottom_provider_name_text);
            TextView provider_location = (TextView) view.findViewById(R.id.cs_bottom_provider_location);
            TextView provider_phone = (TextView) view.findViewById(R.id.cs_bottom_provider_phone_text);
            TextView provider_contact = (TextView) view.findViewById(R.id.cs_bottom_provider_contact_text);
            
            LinearLayout starLayout = (LinearLayout) view.findViewById(R.id.cs_searchresult_item_bottom_starlayout);
            TextView discus_count = (TextView) view.findViewById(R.id.cs_bottom_provider_appraise_text);
            
            // provider text content
            CSProviderInfo info = providers2.get(i);
            
            // isNewOrgan
            if (info.getIsNewOrgan() != null && info.getIsNewOrgan().equals("1"))
            {
                provider_new.setVisibility(View.VISIBLE);
            }
            else {
                provider_new.setVisibility(View.GONE);
            }
            
            // 是否已收藏
            // set subscribe visible
            if (info.getSubscribe() == 1) 
            {
                provider_miss.setVisibility(View.VISIBLE);
            } 
            else
            {
                provider_miss.setVisibility(View.GONE);
            }
            
            provider_name.setText(info.getName() != null ? info.getName() : "");
            provider_location.setText("地址 : " + (info.getAddress() != null ? info.getAddress() : ""));
            provider_phone.setText("咨询电话 : " + (info.getConstactPhone() != null ? info.getConstactPhone() : ""));
            provider_contact.setText("联系人 : " + (info.getContact() != null ? info.getContact() : ""));
            
            // A null or blank score becomes "". setScoreStars then falls back to zero filled
            // stars.
            String score = (info.getScore() != null&&!info.getScore().trim().equals("")) ? info.getScore().trim() : "";
            setScoreStars(starLayout, score);
            discus_count.setText("评论 : " + (info.getDiscussCount() != null ? info.getDiscussCount() : ""));
            
            // A null or empty icon URL shows the bundled placeholder. Any other URL is loaded
            // asynchronously into the image view.
            if (info.getIcon() == null || info.getIcon().equalsIgnoreCase("")) 
            {
                provider_img.setImageDrawable(getResources().getDrawable(R.drawable.cs_demo_service_loadpic1));
            } 
            else 
            {
                ImageCacheUtils.loadImageAsync(this, provider_img, info.getIcon());
            }
            
            // 添加地图标记
            double latitude = info.getLatitude();
            double longitude = info.getLongitude();
            LatLng p = new LatLng(latitude, longitude);
            
            //设置Marker图标
            MarkerOptions option = new MarkerOptions().position(p).icon(normalMarkerIcon);
            this.providerMarker = (Marker) baiduMap.addOverlay(option);
            this.providerMarker.setZIndex(i); // the marker's index is the flipper position
            
            markers.add(providerMarker);
            // Inserting at index i keeps card i paired with markers.get(i) and provider i.
            providerFlipper.addView(view, i);
        }
        
        // 选中当前显示的条目对应的图标
        updateMarkerIcons(this.providerFlipper.getDisplayedChild());
        
        // The camera target is read from displayedProviders at the displayed index, not from the
        // argument. In onResume these are the same list.
        double latitude = displayedProviders.get(providerFlipper.getDisplayedChild()).getLatitude();
        double longitude = displayedProviders.get(providerFlipper.getDisplayedChild()).getLongitude();
        LatLng location = new LatLng(latitude, longitude);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(location);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }
    
    // 服务类别下拉列表，加载子列表项
    public void showSubCategories(CategoryAdapter categoryAdapter, int position)
    {
        // Looks up the children of the tapped category. If it has none, the sub list is hidden but
        // keeps its space, and the highlight is left unchanged.
        ArrayList<String> subCategory = subCategoryMap.get(categoryNames.get(position));
        if (subCategory == null)
        {
            popupSubListView.setVisibility(View.INVISIBLE);
        }
        else
        {
            subAdapter = new SubCategoryAdapter(this, subCategory);
            String category = categoryNames.get(position);
            popupSubListView.setAdapter(subAdapter);
            popupSubListView.setVisibility(View.VISIBLE);
            categoryAdapter.setSelectedPosition(position);
            // Invalidating redraws the category list so the new highlighted row appears.
            categoryAdapter.notifyDataSetInvalidated();
            // The listener gets both the child list and the parent category name, so it knows the
            // full selection when a child is tapped.
            popupSubListView.setOnItemClickListener(new CSProviderFilterItemClickListener(this, subCategory, category));
        }
    }

    @Override
    public void onLongPress(MotionEvent arg0) 
    {
        
    }

    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3)
    {
        // Returning false leaves scroll handling to the framework; only flings and taps are used.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0)
    {
        
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {

        // Opens the provider on the displayed card, indexing providers by flipper position. An
        // empty or null list makes the tap do nothing.
        if (providers != null && providers.size() > 0)
        {
            CSProviderInfo provider = providers.get(providerFlipper.getDisplayedChild());
            
            String id = provider.getId();
            String code = provider.getCode();
            String organcode = provider.getOrgancode();
            String name = provider.getName();

            int subscribe = provider.getSubscribe();
            UserInfo user = UserSessionManager.getInstance().loadUserInfo();
            if (user != null)
            {
                // 判断有无第三方URL
                String url = provider.getOther3();
                // A non-empty third-party URL goes to the OctopusSDK dialog. Otherwise a service
                // URL is built from the username and provider code, and the detail screen is
                // opened for a result.
                if (url != null && url.length() > 0)
                {
                    OctopusSDK.getInstance().startDialog(this,url,1);
                }
                else 
                {
                    String username = user.getUsername();
                    String url2 = CommunityService.getInstance().buildCommercialUrl(username, code);
                    Intent details = new Intent(this, CSProviderDetailActivity.class);
                    details.putExtra("id", id);
                    details.putExtra("title", name);
                    details.putExtra("organcode", organcode);
                    details.putExtra("name", provider.getName());
                    details.putExtra("addr", provider.getAddress());
                    details.putExtra("organregion", provider.getOrganregion());
                    details.putExtra("url", url2);
                    details.putExtra("subscribe", subscribe);
                    details.putExtra("providerLatitude", provider.getLatitude());
                    details.putExtra("providerLongitude", provider.getLongitude());
                    details.putExtra("latitude", userLatitude); // 传递用户的当前经纬度
                    details.putExtra("longitude", userLongitude); // 传递用户的当前经纬度
                    details.putExtra("isNewOrgan", provider.getIsNewOrgan());
                    
                    AppLogger.log("isNewOrgan=" + provider.getIsNewOrgan());
                    
                    // Clearing the flag on the in-memory provider means the new badge is hidden
                    // when onResume rebuilds the cards from providers after the detail screen
                    // closes.
                    provider.setIsNewOrgan("0");
                    startActivityForResult(details, requestCode);
                }
            }
            else 
            {
                // Shown when no session user is stored; nothing is opened.
                SingleToastUtil.makeText(this, "用户信息失效, 请重新登录!", Toast.LENGTH_LONG).show();
            }
         }

        // The tap is always reported as handled, even when nothing opens.
        return true;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 200 from the detail screen, with data present, re-centres the map.
        // Missing coordinates default to 0.
        if (requestCode == this.requestCode && 200 == resultCode) 
        {
            if (data != null) 
            {
                double providerLatitude = data.getDoubleExtra("providerLatitude", 0);
                double providerLongitude = data.getDoubleExtra("providerLongitude", 0);
                
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(providerLatitude,providerLongitude));
                baiduMap.animateMapStatus(mapStatusUpdate);
            }
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }
  
    @Override
    protected void onDestroy() 
    {
        // Turns off the location layer and destroys the MapView. It also stops the location client
        // owned by the application.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        app.locationClient.stop();
        super.onDestroy();
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        // The detector returns this value for the down event, so onTouchEvent reports the press as
        // consumed.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        try {
            // A fling counts only when the horizontal travel is larger than the vertical and at
            // least 60 px. For example, dx=80 and dy=30 is handled, while dx=50 is ignored and
            // returns false.
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            if (Math.abs(x) <= Math.abs(y) || Math.abs(x) < 60) {
                return false;
            } else if (x > 0) {
                // A rightward fling means "previous". At the first card of a later page, it
                // requests the page before. At the first card of page 1, it shows a toast.
                // Otherwise it steps one card back.
                if (currentPage > 1 && providerFlipper.getDisplayedChild() == 0)
                {
                    currentPage--;
                    // Always true here, because currentPage was above 1 before the decrement.
                    if (currentPage >= 1)
                    {
                        // 加载上一页
                        ProviderListLoadTask task = new ProviderListLoadTask(CSProviderListActivity.this);
                        String[] params = new String[]{
                                societyCode, agencyCode, String.valueOf(currentPage), String.valueOf(pageSize), searchKeyword, sortType
                        };
                        task.execute(params);
                    }
                } 
                else if (providerFlipper.getDisplayedChild() == 0) 
                {
                    SingleToastUtil.makeText(this, "已经是第一条记录", Toast.LENGTH_LONG).show();
                } 
                else 
                {
                    providerFlipper.showPrevious();
                    updateMarkerIcons(this.providerFlipper.getDisplayedChild());
                }

                // Re-centres on the displayed card in every branch, including the ones that only
                // show a toast or start a load.
                double latitude = displayedProviders.get(providerFlipper.getDisplayedChild()).getLatitude();
                double longitude = displayedProviders.get(providerFlipper.getDisplayedChild()).getLongitude();
                LatLng location = new LatLng(latitude, longitude);
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(location);
                baiduMap.animateMapStatus(mapStatusUpdate);

                return true;
            } 
            else if (x < 0) 
            {
                // A leftward fling means "next". On card index 9 of a full 10-item page, it
                // requests the next page. On the last card of a shorter page, it shows a toast.
                // For example, 7 results with card 6 displayed shows the toast.
                if ((displayedProviders.size() == 10 && providerFlipper.getDisplayedChild() == 9)) 
                {
                    loadingNextPage = true;
                    currentPage++;
                    
                    // 加载下一页
                    ProviderListLoadTask task = new ProviderListLoadTask(CSProviderListActivity.this);
                    String[] params = new String[]{
                            societyCode, agencyCode, String.valueOf(currentPage), String.valueOf(pageSize), searchKeyword, sortType
                    };
                    task.execute(params);
                } 
                else if ((displayedProviders.size() != 10 && providerFlipper.getDisplayedChild() == displayedProviders.size() - 1))
                {
                    SingleToastUtil.makeText(this, "没有更多结果", Toast.LENGTH_LONG).show();
                } 
                else 
                {
                    providerFlipper.showNext();
                    updateMarkerIcons(this.providerFlipper.getDisplayedChild());
                }

                double latitude = displayedProviders.get(providerFlipper.getDisplayedChild()).getLatitude();
                double longitude = displayedProviders.get(providerFlipper.getDisplayedChild()).getLongitude();
                LatLng location = new LatLng(latitude, longitude);
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(location);
                baiduMap.animateMapStatus(mapStatusUpdate);

                return true;
            }
            
            return true;
        } catch (Exception e) {
            // nothing
        }
        return false;
    }

    @Override
    protected void onPause() 
    {
        super.onPause();
    }

    @Override
    protected void onResume() 
    {
        // MapView is resumed before the rest of the activity, so the map is running before the
        // cards are rebuilt.
        mapView.onResume();
        super.onResume();
        
        if (this.providerInfoAdapter != null)
        {
            this.providerInfoAdapter.notifyDataSetChanged();
            
            // 只刷新现有数据, 不重新加载数据
            if (this.providers != null && this.providers.size()>0) {
                this.displayedProviders = this.providers;
                this.providerFlipper.removeAllViews();
                this.showProviders(displayedProviders);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        // Moves the touch into the flipper's parent coordinates before the hit test. For example,
        // with the container's parent at y=200, a touch at y=350 is tested as 150. Touches outside
        // the flipper never reach the gesture detector.
        float y = event.getY() - ((View)(flipperContainer.getParent())).getY(); // Minus Title Height = flipper container
        Rect r = new Rect();
        providerFlipper.getHitRect(r);
        if (r.contains((int)x, (int)y)) {
            return gestureDetector.onTouchEvent(event);
        }

        return false;
    }
}
