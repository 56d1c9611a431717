/*
 * Paints a title bar LinearLayout or RelativeLayout with the opaque colour #ff39b8ef (ARGB) only
 * while AppConfig.secureMode is true; otherwise its background is left as it is.
 */
package com.belvalin.eshimin.utils;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

public class LayoutUtil {
	public static void setTitleBarColor(LinearLayout linearLayout){
		if (AppConfig.secureMode) {
			linearLayout.setBackgroundColor(Color.parseColor("#ff39b8ef"));
		}
	}
	public static void setTitleBarColor(RelativeLayout relativeLayout){
		if (AppConfig.secureMode) {
			relativeLayout.setBackgroundColor(Color.parseColor("#ff39b8ef"));
		}
	}
}
