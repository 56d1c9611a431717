/*
 * String constants for preference file names, the _PATH values, and keys, the _KEY values; the
 * strings are what gets stored, so changing one loses data saved under the old name.
 */
package com.belvalin.eshimin.staticvalue;

/** Names of the eshimin preference files and keys. */
public class SharedPreferencesName {
	public static final String CONFIG_PATH = "config";
	public static final String VERSION_KEY = "version";
	public static final String HOME_PATH = "home";
	public static final String AD_KEY = "ad";
	public static final String ChANNEL_KEY = "channel";
	public static final String ALLCHANNEL_KEY = "allchannel";
	public static final String USERCHANNEL_KEY = "userchannel";
	public static final String FIND_PATH = "find";
	public static final String FIND_KEY = "find";
}
