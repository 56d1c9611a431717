/*
 * Shows routes between the user and a provider on a Baidu map. Both points come from intent extras
 * and default to 0. initMap centres the map on the user, creates a RoutePlanSearch with a result
 * listener, and wires the driving, walking and transit tabs to one shared listener. onCreate
 * clicks the driving tab so the screen opens in that mode. Lifecycle calls are forwarded to the
 * MapView, and the search is destroyed on exit.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.route.RoutePlanSearch;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

/**
 * 
 * @description 显示路线
 *
*/
public class CSShowRouteActivity extends BaseActivity {

    private ImageView backButton;

    // ui
    private MapView mapView;
    
    LinearLayout drivingTab;
    LinearLayout walkingTab;
    LinearLayout transitTab;
    
    TextView drivingText;
    TextView walkingText;
    TextView transitText;
    
    // params
    private double providerLatitude;
    private double providerLongitude;
    
    private double userLatitude;
    private double userLongitude;
    
    LatLng providerLocation;
    LatLng userLocation;
    
    RoutePlanSearch routeSearch;
    BaiduMap baiduMap;
    
    OverlayManager overlayManager;

    /**
     * One listener instance serves all three tabs, so it must tell them apart by the clicked view.
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);
    
    private View.OnClickListener backClickListener = new BackClickListener(this);

    private void initViews() 
    {
        mapView = (MapView) findViewById(R.id.cs_show_route_map_id);
        
        drivingTab = (LinearLayout)findViewById(R.id.driving_Layout);
        walkingTab = (LinearLayout)findViewById(R.id.walking_Layout);
        transitTab = (LinearLayout)findViewById(R.id.transit_Layout);
        
        drivingText = (TextView)findViewById(R.id.driving_text);
        walkingText = (TextView)findViewById(R.id.walking_text);
        transitText = (TextView)findViewById(R.id.transit_text);
        backButton = (ImageView) findViewById(R.id.topback);
    }
    
    /**
     * Must run after initViews and after userLocation is built, because it uses both.
     */
    private void initMap()
    {
        baiduMap = mapView.getMap();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(userLocation);
        baiduMap.animateMapStatus(mapStatusUpdate);
        
        this.backButton.setOnClickListener(backClickListener);
        // route search
        
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(new RoutePlanResultListener(this));
        drivingTab.setOnClickListener(tabClickListener);
        walkingTab.setOnClickListener(tabClickListener);
        transitTab.setOnClickListener(tabClickListener);
    }
    
    /**
     * The textColorId value is passed to setTextColor as-is, where it is read as an ARGB colour.
     */
    protected void setTabSelected(LinearLayout tab, int layoutId, TextView textView, int textColorId)
    {
        tab.setBackgroundResource(layoutId);
        textView.setTextColor(textColorId);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.cs_activity_show_route_map);
        
        // Get extras
        if (this.getIntent() != null)
        {
            Intent intent = getIntent();
            // Missing extras fall back to 0, which puts that point at latitude 0, longitude 0.
            providerLatitude = intent.getDoubleExtra("providerLatitude",0);
            providerLongitude = intent.getDoubleExtra("providerLongitude", 0);
            
            userLatitude = intent.getDoubleExtra("latitude", 0);
            userLongitude = intent.getDoubleExtra("longitude", 0);
        }
        
        // Built before initMap, which centres the camera on userLocation.
        providerLocation = new LatLng(providerLatitude, providerLongitude);
        userLocation = new LatLng(userLatitude, userLongitude);
        
        initViews();
        initMap();
        
        // performClick runs the same tab listener a user tap would, so the opening mode is set up
        // by that one code path.
        this.drivingTab.performClick(); // 默认选中第一个标签
    }
    
    @Override
    protected void onDestroy() 
    {
        // routeSearch is created in initMap, so this relies on onCreate having finished.
        routeSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() 
    {
        // MapView gets pause and resume calls in step with the activity, as the map SDK lifecycle
        // requires.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() 
    {
        mapView.onResume();
        super.onResume();
    }
}
