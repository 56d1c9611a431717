/*
 * Takes the task list that MapLoadThread posts and passes it to the fragment on the looper it was
 * built with, which is the main one.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;

class MapDataHandler extends Handler {
	final MapViewFragment fragment;

	MapDataHandler(MapViewFragment fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Code 100 is the only code MapLoadThread sends; any other message is ignored.
		if (msg.what == 100) {
			fragment.onDataLoaded((List<TaskReport>) msg.obj);
		}
	}
}
