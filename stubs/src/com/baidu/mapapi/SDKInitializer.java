// Stand-in for the Baidu Map SDK (SDKInitializer): the map stand-ins need no set-up (no key check,
// no native library), so initialize only accepts the call.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
