/*
 * Thin wrappers over android.util.Log at debug, error, info and verbose levels that write only
 * when isShowLog() is true; the one-argument overloads use the tag "LogUtil" and the two-argument
 * ones use the caller's tag.
 */
package com.belvalin.eshimin.utils;

import android.util.Log;

public class LogUtil {
	
	private static String tag = "LogUtil";
	/**
	 * Private, and no method here changes it, so every call logs.
	 */
	private static boolean showLog = true;

	
	public static boolean isShowLog() {
		return showLog;
	}

	public static void logD(String msg){
		if (isShowLog()) {
			Log.d(tag, msg);
		}
	}
	
	public static void logD(String tag,String msg){
		if (isShowLog()) {
			Log.d(tag, msg);
		}
	}

	public static void logE(String msg){
		if (isShowLog()) {
			Log.e(tag, msg);
		}
	}
	
	public static void logE(String tag,String msg){
		if (isShowLog()) {
			Log.e(tag, msg);
		}
	}
	
	public static void logI(String msg){
		if (isShowLog()) {
			Log.i(tag, msg);
		}
	}
	
	public static void logI(String tag,String msg){
		if (isShowLog()) {
			Log.i(tag, msg);
		}
	}
	

	
	public static void logV(String msg){
		if (isShowLog()) {
			Log.v(tag, msg);
		}
		
	}
	
	public static void logV(String tag,String msg){
		if (isShowLog()) {
			Log.v(tag, msg);
		}
	}
}
