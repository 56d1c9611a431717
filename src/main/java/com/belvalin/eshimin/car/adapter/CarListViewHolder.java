/*
 * Caches one car row's child views, so CarListAdapter can rebind a recycled row without calling
 * findViewById again.
 */
package com.belvalin.eshimin.car.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CarListViewHolder {
    TextView textView_left;
    TextView textView_right;
    ImageView imageview_left;
    ImageView imageview_right;
    final CarListAdapter adapter;
    CarListViewHolder(CarListAdapter adapter){
    	this.adapter = adapter;
    }
}
