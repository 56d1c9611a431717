package com.alderel.um.dao;

import android.content.Context;

/**
 * Looks resources up by type and name in the app's package, so the face check screens need no R.
 */
public class ResourceUtils {

	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getResId(Context context, String type, String name) {
		return getResourceId(context, type, name);
	}
}
