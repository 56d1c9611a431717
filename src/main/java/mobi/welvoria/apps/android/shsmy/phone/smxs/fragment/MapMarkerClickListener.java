/*
 * Opens the report detail screen for a tapped marker, using the marker's z-index as the task's
 * position in the fragment's items list, as onDataLoaded set it.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;
import mobi.welvoria.apps.android.shsmy.phone.smxs.ui.SMXS_ReportDetailActivity;

/**
 * 点击标注打开任务详情，标注的 z-index 是任务的序号
 */
class MapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final MapViewFragment fragment;

	MapMarkerClickListener(MapViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// The report id is passed as a string under the key eventId; returning true stops the
		// map's own handling of the click.
		TaskReport info = fragment.items.get(marker.getZIndex());
		Intent intent = new Intent(fragment.getActivity(), SMXS_ReportDetailActivity.class);
		intent.putExtra("eventId", String.valueOf(info.getReportId()));
		fragment.startActivity(intent);
		return true;
	}
}
