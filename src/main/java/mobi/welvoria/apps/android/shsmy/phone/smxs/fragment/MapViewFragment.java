/*
 * Shows tasks around the user on a Baidu map. onCreateView centers the map on the location the
 * application last stored, then starts MapLoadThread. Its result comes back through MapDataHandler
 * on the main looper to onDataLoaded, which clears the map and adds one marker for each task that
 * has coordinates. MapMarkerClickListener maps a tapped marker back to items by its z-index. The
 * map view follows the fragment's resume, pause and destroy.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.fragment.BaseFragment;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;
import mobi.welvoria.apps.android.shsmy.phone.ui.CustomApplication;

/**
 * 地图方式显示附近任务
 */
public class MapViewFragment extends BaseFragment {
	private MapView mapView;
	private BaiduMap baiduMap;

	// 以当前位置为中心的查询范围，与附近列表相同
	double lngRange = 0.0641455;
	/**
	 * Half the query box's height in degrees; MapLoadThread adds it to and subtracts it from
	 * latitude, as it does with lngRange for longitude.
	 */
	double latRange = 0.057424;

	/**
	 * Both stay 0 when the application has no location yet, so the query box is then centered on
	 * 0,0.
	 */
	double latitude;		// 纬度
	double longitude;		// 经度

	List<TaskReport> items = new ArrayList<TaskReport>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bmap, container, false);
		view.findViewById(R.id.button_request_location).setVisibility(View.GONE);

		mapView = (MapView) view.findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14.0f));
		baiduMap.setMyLocationEnabled(true);

		MyLocationData locationData = CustomApplication.getInstance().locationData;
		if (locationData != null) {
			latitude = locationData.latitude;
			longitude = locationData.longitude;
			baiduMap.setMyLocationData(locationData);
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
		}
		baiduMap.setOnMarkerClickListener(new MapMarkerClickListener(this));

		// The handler runs on the activity's main looper, so onDataLoaded touches the map on the
		// UI thread.
		new MapLoadThread(this, new MapDataHandler(this, getActivity().getMainLooper())).start();
		return view;
	}

	/**
	 * 每个任务一个标注，标注的 z-index 即任务在列表中的序号
	 */
	final void onDataLoaded(List<TaskReport> tasks) {
		// mapView is null after onDestroy, so a result that arrives after the fragment is
		// destroyed is dropped.
		if (tasks == null || mapView == null) {
			return;
		}
		items = tasks;
		baiduMap.clear();
		for (int i = 0; i < tasks.size(); i++) {
			TaskReport task = tasks.get(i);
			// A task without coordinates gets no marker but keeps its slot, so each z-index still
			// equals the task's index in items.
			if (task.getLatitude() == null || task.getLongitude() == null) {
				continue;
			}
			Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions()
					.position(new LatLng(task.getLatitude(), task.getLongitude()))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher)));
			marker.setZIndex(i);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		super.onDestroy();
	}
}
