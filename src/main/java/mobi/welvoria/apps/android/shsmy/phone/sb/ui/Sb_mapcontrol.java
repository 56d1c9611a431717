/*
 * Shows one organisation on a map. The caller passes the organisation's coordinates as strings
 * along with its name, and the map zooms in. A reverse geocode of that point then decides where
 * the final marker and name popup go. A text label is drawn at the given point first; when a good
 * geocode result arrives, onGetReverseGeoCodeResult clears it and replaces it with a marker, an
 * info window holding the name button, and a recentered camera. The MapView and GeoCoder last as
 * long as the activity and are paused, resumed and destroyed from its lifecycle methods.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class Sb_mapcontrol extends BaseActivity implements OnGetGeoCoderResultListener{
	
	
	private MapView mapView = null;
	GeoCoder geoCoder = null;
	private Button nameButton = null;
	private InfoWindow infoWindow;
	private BaiduMap baiduMap;
	

	
	private double longitude;
	private double latitude;
	private String organName = null;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);				
	
		// Double.parseDouble throws NullPointerException if the extra is missing and
		// NumberFormatException if it is not numeric, so callers must pass both coordinates as
		// decimal strings.
		longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));
		latitude = Double.parseDouble(getIntent().getStringExtra("latitude"));
		organName = getIntent().getStringExtra("organname");
		LatLng ptCenter = new LatLng(latitude, longitude);
          
		setContentView(R.layout.sb_mapcontrol);
		mapView = (MapView) findViewById(R.id.bmapView);
		
		mapView.showZoomControls(false);
        baiduMap = mapView.getMap();  
    
        
        // Zoom level 14 is applied with animation; the later setMapStatus in the result callback
        // only moves the center.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
        baiduMap.animateMapStatus(mapStatusUpdate);
        
        geoCoder = GeoCoder.newInstance();  
        geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(ptCenter));  
        // 设置反地理经纬度坐标,请求位置时,需要一个经纬度  
        geoCoder.setOnGetGeoCodeResultListener(this);  
            
        
		//InfoWindow的布局  
        nameButton = new Button(this);  
        // Kept in a field because the result callback reuses this same view as the info window
        // content.
        nameButton.setBackgroundResource(R.drawable.sb_popup);  
        nameButton.setText(organName);  
        
        TextOptions textOptions = new TextOptions().fontColor(Color.MAGENTA).fontSize(24).
        		text(organName).position(ptCenter);
        
        // Stays on the map until a successful geocode result clears it; after a failed result it
        // remains the only mark.
        baiduMap.addOverlay(textOptions); 
        
        backButton = (ImageView) findViewById(R.id.map_back);
        backButton.setOnClickListener(new MapCloseClickListener(this));
		
	}
	
	@Override
	protected void onDestroy() { 
        mapView.onDestroy(); 
        geoCoder.destroy();  

        super.onDestroy(); 
	} 

	@Override  
    protected void onPause() { 
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()  
        mapView.onPause();  
        
        super.onPause();  
    }  
  
    @Override  
    protected void onResume() {  
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()  
        mapView.onResume();  

        super.onResume();  
    }

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null  
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(Sb_mapcontrol.this, "抱歉，未能找到结果",  
                    Toast.LENGTH_LONG).show();  
            return;  
        }
		
		// Removes the text overlay added in onCreate before drawing the marker, so the name is not
		// shown twice.
		baiduMap.clear();
        // The -40 offsets the popup vertically from the geocoded point, where the marker is also
        // drawn.
        infoWindow = new InfoWindow( //自定义的InfoWinow，可以看成一个View  
        nameButton,  
        result.getLocation(),  
        -40  
        );  
        
        baiduMap.showInfoWindow(infoWindow); //显示InfoWinfow  
        baiduMap.addOverlay((new MarkerOptions().position(result.getLocation())
        		.icon(BitmapDescriptorFactory.fromResource(R.drawable.sb_icon_gcoding))));
        
        baiduMap.setMapStatus((MapStatusUpdateFactory.newLatLng(result.getLocation())));
	}
}
