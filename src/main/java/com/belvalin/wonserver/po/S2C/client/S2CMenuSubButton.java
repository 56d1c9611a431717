/*
 * Recursive menu node: each button has type, name, key and url strings and may hold child buttons
 * of the same class, so a menu is a tree walked through sub_button.
 */
package com.belvalin.wonserver.po.S2C.client;

import java.util.List;

/**
 * One menu button: type "click" (sends key) or "view" (opens url); may hold sub-buttons.
 */
public class S2CMenuSubButton {
	private String type;
	private String name;
	private String key;
	private String url;
	/**
	 * Null until set, so code walking the tree must check it before descending.
	 */
	private List<S2CMenuSubButton> sub_button;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<S2CMenuSubButton> getSub_button() {
		return sub_button;
	}

	public void setSub_button(List<S2CMenuSubButton> sub_button) {
		this.sub_button = sub_button;
	}
}
