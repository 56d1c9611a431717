/*
 * Builds a status string from FrameStats counters and posts it as message 10 to the activity's
 * uiHandler, whenever the task runs.
 */
package com.dalvavex.szt.activity;

import android.os.Message;

import com.dalvavex.szt.util.FrameStats;

import java.util.TimerTask;

class AuthStatusTimerTask extends TimerTask {

	final AuthActivity activity;

	AuthStatusTimerTask(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		long sTime = FrameStats.getElapsedMillis() / 1000;
		// Skipped until a full second has elapsed, which also avoids dividing by zero; e.g. 5 s
		// and 60 frames gives a received rate of 100 * 60 / 5 = 1200.
		if (sTime != 0) {
			int all = FrameStats.getReceivedCount();
			String str = "[" + sTime + ";" + all + "]" + "照"
					+ (int) (100.0 * all / sTime) + ";" + "处理:"
					+ (int) (100.0 * FrameStats.getProcessedCount() / sTime)
					+ ";" + "空:" + (FrameStats.getEmptyMillis() / 1000) + ";"
					+ "丢弃:" + FrameStats.getDroppedCount();
			if (activity.uiHandler != null) {
				Message msg = new Message();
				msg.what = 10;
				msg.obj = str;
				activity.uiHandler.sendMessage(msg);
			}
		}
	}

}
