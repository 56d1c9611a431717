/*
 * Maps an intent's network type string to an enum value; null and "nopass" mean no password, and
 * any other unknown string throws.
 */
package com.google.zxing.octopus.wifi;

enum NetworkType {
	WEP, 
	WPA, 
	NO_PASSWORD;
	
	static NetworkType forIntentValue(String type) {
		if (type == null) {
			return NO_PASSWORD;
		}
		if ("WPA".equals(type)) {
			return WPA;
		}
		if ("WEP".equals(type)) {
			return WEP;
		}
		if ("nopass".equals(type)) {
			return NO_PASSWORD;
		}
		throw new IllegalArgumentException(type);
	}

}
