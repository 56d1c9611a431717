package com.belvalin.wonserver.po.S2C.client;

import java.util.List;

/**
 * The "menu" part of a menu reply: its first-level buttons.
 */
public class S2CMenuButtonInfo {
	private List<S2CMenuSubButton> button;

	public List<S2CMenuSubButton> getButton() {
		return button;
	}

	public void setButton(List<S2CMenuSubButton> button) {
		this.button = button;
	}
}
