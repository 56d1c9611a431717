/*
 * Reads and writes a whole text file by name, placed in the root of external storage when it is
 * mounted and in the app's internal files directory otherwise. Every outcome is reported to the
 * user with a Toast, so both methods must run on a thread with a Looper, such as the main thread.
 */
package com.belvalin.eshimin.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * *存取SD卡文件
 */
public class SDUtil {
	/*
	 * 从SD卡上读取文件
	 */
	public static String readTextFromSD(Context mContext, String filename) {
		// filename must be non-null, since trim() is called on it. Returns "" for a blank name, a
		// missing file or a read error; on success each line comes back with "\n" appended, so
		// "a\r\nb" in the file becomes "a\nb\n".
		String str = "";
		if (filename.trim().equals("")) {
			Toast.makeText(mContext.getApplicationContext(), "请输入文件名", Toast.LENGTH_SHORT).show();
		} else {
			File f = null;
			// Without mounted external storage, the file is looked up under the app's files
			// directory instead.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Toast.makeText(mContext.getApplicationContext(), "SD卡不存在或不可用,从手机目录进行读取！", Toast.LENGTH_SHORT).show();
				f = new File(mContext.getFilesDir(), filename);
			} else
				f = new File(Environment.getExternalStorageDirectory(), filename);
			if (!f.exists()) {
				Toast.makeText(mContext.getApplicationContext(), "文件不存在！", Toast.LENGTH_SHORT).show();
			} else {
				try {
					InputStream is = new FileInputStream(f);
					if (is != null) {
						// Decodes with the platform default charset.
						InputStreamReader inputStreamReader = new InputStreamReader(is);
						BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
						String line = "";
						str = "";
						while ((line = bufferedReader.readLine()) != null) {
							str += line + "\n";
						}
						is.close();
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(mContext.getApplicationContext(), "读取文件失败，请重试！", Toast.LENGTH_SHORT).show();
					return "";
				}
				// The success Toast shows the whole file content.
				Toast.makeText(mContext.getApplicationContext(), "读取成功！" + str, Toast.LENGTH_SHORT).show();
			}
		}
		return str;
	}

	/*
	 * 向SD卡写入文件
	 */
	public static boolean saveTextToSD(Context mContext, String text, String filename) {
		// filename must be non-null. Returns false for a blank name or a write error, true once
		// the text has been written.
		if (filename.trim().equals("")) {
			Toast.makeText(mContext.getApplicationContext(), "请输入文件名", Toast.LENGTH_SHORT).show();
			return false;
		}
		File f = null;
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(mContext.getApplicationContext(), "SD卡不存在或不可用,保存至手机目录。", Toast.LENGTH_SHORT).show();
			// Without mounted external storage, the file is written under the app's files
			// directory instead.
			f = new File(mContext.getFilesDir(), filename);
		} else
			f = new File(Environment.getExternalStorageDirectory(), filename);
		
		Log.v("test", "filePath=" + f.getAbsolutePath());
		
		FileOutputStream fos = null;
		try {
			// Opening without append mode replaces any existing file of that name; text.getBytes()
			// uses the platform default charset.
			fos = new FileOutputStream(f);
			fos.write(text.getBytes());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			// fos is null only when opening the file itself failed.
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ignored) {
				}
			}
			Toast.makeText(mContext.getApplicationContext(), "保存文件失败，请重试！" + e.toString(), Toast.LENGTH_SHORT).show();
			return false;
		}
		Toast.makeText(mContext.getApplicationContext(), "保存成功！", Toast.LENGTH_SHORT).show();
		return true;
	}
}
