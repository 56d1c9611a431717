/*
 * Empties the app's internal cache, external cache, databases, preferences folder and files
 * folder; each call is independent, and the folders stay, only their contents go.
 */
package com.belvalin.eshimin.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Wipes this app's local data at logout: caches, databases, preferences and files.
 */
public class DataCleanManager {

	/** /data/data/<package>/cache */
	public static void cleanInternalCache(Context context) {
		deleteChildren(context.getCacheDir());
	}

	/** <external>/Android/data/<package>/cache, when external storage is mounted. */
	public static void cleanExternalCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteChildren(context.getExternalCacheDir());
		}
	}

	/** /data/data/<package>/databases */
	public static void cleanDatabases(Context context) {
		for (String name : context.databaseList()) {
			context.deleteDatabase(name);
		}
	}

	/** /data/data/<package>/shared_prefs */
	public static void cleanSharedPreference(Context context) {
		// The shared_prefs folder is found as the sibling of the files folder, both under the
		// app's data folder.
		deleteChildren(new File(context.getFilesDir().getParentFile(), "shared_prefs"));
	}

	/** /data/data/<package>/files */
	public static void cleanFiles(Context context) {
		deleteChildren(context.getFilesDir());
	}

	/**
	 * Depth-first: a child's contents go before the child, since File.delete fails on a non-empty
	 * folder; a null, missing or plain-file argument does nothing.
	 */
	private static void deleteChildren(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			deleteChildren(child);
			child.delete();
		}
	}
}
