/*
 * Menu reply bean: errcode and the menu of buttons; an unset errcode stays 0, which reads as
 * success, so check menu for null too.
 */
package com.belvalin.wonserver.po.S2C.client;

/**
 * A menu reply (/client/menu/info, /app/menu/info): errcode 0 on success.
 */
public class S2CMenu {
	private int errcode;
	private S2CMenuButtonInfo menu;

	public int getErrcode() {
		return errcode;
	}

	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}

	public S2CMenuButtonInfo getMenu() {
		return menu;
	}

	public void setMenu(S2CMenuButtonInfo menu) {
		this.menu = menu;
	}
}
