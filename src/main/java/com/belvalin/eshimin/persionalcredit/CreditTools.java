/*
 * Helpers for the credit report's local traces: the PDF folder on external storage, an existence
 * check, a recursive delete, and wiping the "creditreport" preferences where CreditResultActivity
 * keeps the last report number.
 */
package com.belvalin.eshimin.persionalcredit;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

/**
 * 个人信用报告的本地文件与缓存。
 */
public class CreditTools {

	/** 信用报告PDF所在的文件夹。 */
	public static String pdfrealPath = Environment.getExternalStorageDirectory().getPath() + "/" + AppConfig.sdAppRoot + "/credit";

	public static boolean isFileExist(String path) {
		return new File(path).exists();
	}

	/**
	 * 删除文件；是文件夹时连同里面的文件一起删除。
	 */
	public static void delFile(String path) {
		File file = new File(path);
		// listFiles returns null for a plain file or a missing path, so the recursion stops there
		// and only delete runs.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delFile(child.getPath());
			}
		}
		file.delete();
	}

	/**
	 * 清除信用报告的记录（"creditreport"）。
	 */
	public static void clearSharedPreferences(Context context) {
		context.getSharedPreferences("creditreport", Context.MODE_PRIVATE).edit().clear().commit();
	}
}
