/*
 * Keeps one shared Toast across calls, creating it on the first makeText and afterwards only
 * changing its text and duration before returning it.
 */
package com.welvoria.mobile.base.core.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastUtil {
	private static View toastView = null;
	private static Toast currentToast = null;
	private static Context mlastContext = null;

	public static Toast makeText(Context context, CharSequence msgString, int duration) {
		// 复用同一个Toast，只在首次调用时创建
		if(currentToast == null) {
			currentToast = Toast.makeText(context.getApplicationContext(), msgString, duration);
			toastView = currentToast.getView();
		}
		// If the first toast had no view, later calls return it unchanged, still showing the first
		// message and duration.
		if(toastView!=null) {
			currentToast.setView(toastView);
			currentToast.setText(msgString);
			currentToast.setDuration(duration);
		}
		return currentToast;
	}
	
}
