/*
 * Queries the first page of tasks inside a box around the fragment's position, off the main
 * thread, then posts the result (null included) as message 100 to the handler it was given.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.smxs.api.TaskApi;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;

/**
 * 后台加载当前位置附近的任务（第一页）
 */
class MapLoadThread extends Thread {
	final MapViewFragment fragment;
	final Handler handler;

	MapLoadThread(MapViewFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	@Override
	public void run() {
		// 坐标按 1e7 倍取整后传给接口，与 AroundLoadThread 相同
		double lat1 = (fragment.latitude + fragment.latRange) * 1e7;
		// The box runs from the north-west corner (lat + latRange, lng - lngRange) to the
		// south-east one; e.g. latitude 31.2 gives about 312574240 after scaling and truncation,
		// and even 180 degrees times 1e7 still fits an int.
		double lng1 = (fragment.longitude - fragment.lngRange) * 1e7;
		double lat2 = (fragment.latitude - fragment.latRange) * 1e7;
		double lng2 = (fragment.longitude + fragment.lngRange) * 1e7;
		List<TaskReport> tasks = TaskApi.getInstance().loadVisibleTasks(1, String.valueOf((int) lat1), String.valueOf((int) lng1), String.valueOf((int) lat2), String.valueOf((int) lng2));

		Message msg = new Message();
		msg.what = 100;
		msg.obj = tasks;
		handler.sendMessage(msg);
	}
}
