/*
 * Caches a channel cell's name, icon and delete control views for MyChannelGridAdapter.
 */
package com.belvalin.eshimin.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MyChannelGridViewHolder {
    TextView textView_name;
    ImageView imageView_icon;
    ImageView imageView_option;
    RelativeLayout relativeLayout_option;
}
