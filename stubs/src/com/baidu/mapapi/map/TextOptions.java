// Stand-in for the Baidu Map SDK (TextOptions).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class TextOptions extends OverlayOptions {
	private String text;
	private int fontColor = 0xFF000000;
	private int fontSize = 12;
	private LatLng position;

	public TextOptions text(String text) { this.text = text; return this; }

	public TextOptions fontColor(int color) { fontColor = color; return this; }

	public TextOptions fontSize(int size) { fontSize = size; return this; }

	public TextOptions position(LatLng position) { this.position = position; return this; }

	/**
	 * This stub does no check; Baidu's SDK throws without text or position.
	 */
	@Override
	Overlay build() {
		Text t = new Text();
		t.text = text;
		t.fontColor = fontColor;
		t.fontSize = fontSize;
		t.position = position;
		return t;
	}
}
