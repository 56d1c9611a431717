/*
 * Caches one menu row's image and text views so MenuAdapter can rebind recycled rows.
 */
package com.belvalin.eshimin.gov;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	final MenuAdapter adapter;
	ImageView imageView;
	TextView textView;

	ViewHolder(MenuAdapter adapter) {
		this.adapter = adapter;
	}
}
