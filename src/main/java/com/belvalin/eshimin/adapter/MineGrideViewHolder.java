/*
 * Caches a grid cell's two texts and two icons so MineGrideAdapter looks them up once.
 */
package com.belvalin.eshimin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MineGrideViewHolder {
    View grid_view;
    TextView textView_left;
    TextView textView_right;
    ImageView imageview_left;
    ImageView imageview_right;
}
