/*
 * Caches a road row's name view and checkbox for RoadSegmentAdapter's row recycling.
 */
package com.belvalin.eshimin.car.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class RoadSegmentViewHolder {
    TextView txtRoadName;
    CheckBox ckBox;
    final RoadSegmentAdapter adapter;
    RoadSegmentViewHolder(RoadSegmentAdapter adapter){
    	this.adapter = adapter;
    }
}
