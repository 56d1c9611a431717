/*
 * Caches an item row's two dividers, two texts and icon for MineListAdapter.
 */
package com.belvalin.eshimin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MineListViewHolder {
    View view_line;
    View view_line_second;
    TextView textview_left;
    TextView textview_right;
    ImageView image;
}
