/*
 * Runs the nearby-task query off the main thread for the page in the fragment's pageIndex and
 * posts the result to the handler with the mode as what. The box is built from the fragment's
 * coordinates at run time.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.smxs.api.TaskApi;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;

class AroundLoadThread extends Thread {
    final AroudViewFragment fragment;
    final int code;
    final Handler handler;

    AroundLoadThread(AroudViewFragment fragment,
                     int code, Handler handler) {
        super();
        this.fragment = fragment;
        this.code = code;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Corners of the query box: latitude is shifted by lngRange and longitude by latRange,
        // giving one corner north-west of the position and one south-east.
        double lat1 = fragment.latitude + fragment.lngRange;
        double lng1 = fragment.longitude - fragment.latRange;

        double lat2 = fragment.latitude - fragment.lngRange;
        double lng2 = fragment.longitude + fragment.latRange;

        // 坐标按 1e7 倍取整后传给接口
        lat1 *= 1e7;
        // Example: latitude 31.2 gives lat1 31.2641455, about 312641455 once scaled; the int cast
        // truncates toward zero, and values up to 180 degrees still fit in an int.
        lng1 *= 1e7;
        lat2 *= 1e7;
        lng2 *= 1e7;
        List<TaskReport> tasks = TaskApi.getInstance().loadVisibleTasks(fragment.pageIndex, String.valueOf((int) lat1), String.valueOf((int) lng1), String.valueOf((int) lat2), String.valueOf((int) lng2));

        Message msg = new Message();
        msg.what = code;
        msg.obj = tasks;

        handler.sendMessage(msg);
    }
}
