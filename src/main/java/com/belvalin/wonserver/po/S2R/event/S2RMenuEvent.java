package com.belvalin.wonserver.po.S2R.event;

/**
 * Menu event types a menu button carries.
 */
public class S2RMenuEvent {
	public static final String EVENT_CLICK = "click";
	public static final String EVENT_VIEW = "view";
}
