package com.dalvavex.szt.util;

import android.os.Environment;

import java.io.File;

public class StorageUtils
{
	/**
	 * The external storage root, or null when no card is mounted.
	 */
	public static String getSdCardPath()
	{
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return null;
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * Deletes the directory with everything in it.
	 */
	public static boolean deleteDirectory(String path)
	{
		return delete(new File(path));
	}

	private static boolean delete(File file)
	{
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		return file.delete();
	}
}
