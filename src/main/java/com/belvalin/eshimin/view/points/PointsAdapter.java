/*
 * Adapter for a row of page dots: each item is a drawable resource id from the given list, shown
 * in an inflated e_pointsgridview_item.
 */
package com.belvalin.eshimin.view.points;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvalin.eshimin.R;

import java.util.ArrayList;

/**
 * 页面圆点：每项显示列表中给出的圆点图片。
 */
public class PointsAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Drawable resource ids; the list is held, not copied, so changing it and calling
	 * notifyDataSetChanged updates the dots.
	 */
	private ArrayList<Integer> points;

	public PointsAdapter(Context context, ArrayList<Integer> points) {
		this.context = context;
		this.points = points;
	}

	@Override
	public int getCount() {
		return points.size();
	}

	@Override
	public Object getItem(int position) {
		return points.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the item root's layout params are dropped; recycled
			// views skip this and only get a new image.
			convertView = LayoutInflater.from(context).inflate(R.layout.e_pointsgridview_item, null);
		}
		ImageView point = (ImageView) convertView.findViewById(R.id.imageView_point);
		point.setImageResource(points.get(position));
		return convertView;
	}
}
