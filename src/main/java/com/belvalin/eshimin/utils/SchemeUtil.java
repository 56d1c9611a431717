package com.belvalin.eshimin.utils;

import android.content.Intent;
import android.net.Uri;

import mobi.welvoria.apps.android.shsmy.phone.ui.CustomApplication;

/**
 * Tells whether an installed app handles a scheme address (e.g. "xxx://open"), so a channel tile
 * of action type 4 only starts what can be started.
 */
public class SchemeUtil {
	private static SchemeUtil instance;

	private SchemeUtil() {
	}

	public static synchronized SchemeUtil getInstance() {
		if (instance == null) {
			instance = new SchemeUtil();
		}
		return instance;
	}

	public boolean isExist(String scheme) {
		if (scheme == null || scheme.trim().length() == 0) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme.trim()));
		return !CustomApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
