/*
 * Holds one public static action string for broadcast intents.
 */
package com.belvalin.eshimin.home;

public class BroadcastActionName {
	public static String ADD_CHANNEL = "com.belvalin.eshimin.addchannel";
}
