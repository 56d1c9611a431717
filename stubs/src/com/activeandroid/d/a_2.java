// Stand-in for ActiveAndroid, under the obfuscated name the app uses: com.activeandroid.d.a_2 is
// util.Log; a(tag, message) writes a debug line.
package com.activeandroid.d;

import android.util.Log;

public class a_2 {
	public static int a(String tag, String message) {
		return Log.d(tag, message);
	}
}
