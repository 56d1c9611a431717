package com.belvalin.eshimin.staticvalue;

/**
 * Broadcast actions of the eshimin home: a channel added to or removed from "my channels", my
 * channels saved, and the user's information changed. ADD_CHANNEL is the value of
 * home.BroadcastActionName.ADD_CHANNEL.
 */
public class BroadcastActionName {
	public static String ADD_CHANNEL = "com.belvalin.eshimin.addchannel";
	public static String DELETE_CHANNEL = "com.belvalin.eshimin.deletechannel";
	public static String UPDATE_USERCHANNEL = "com.belvalin.eshimin.updateuserchannel";
	public static String UPDATE_USERINFO = "com.belvalin.eshimin.updateuserinfo";
}
