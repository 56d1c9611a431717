// Stand-in for Tencent MTA statistics (StatService): records page visits in the log instead of
// reporting them to a statistics server.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class StatService {
	private static final Map<String, Long> started = new HashMap<String, Long>();

	public static void onResume(Context context) {
		started.put(context.getClass().getName(), System.currentTimeMillis());
	}

	public static void onPause(Context context) {
		String page = context.getClass().getName();
		Long start = started.remove(page);
		if (start != null) {
			Log.i("StatService", page + " visited " + (System.currentTimeMillis() - start) + " ms");
		}
	}
}
