/*
 * Shows RoadSegment items as rows holding a name and a checkbox. The items come from a private
 * copy of the caller's list. Every change to that list is posted through Activity.runOnUiThread.
 * refresh then posts notifyDataSetChanged after it, so the change lands on the UI thread before
 * the view is told to redraw. getView reuses recycled rows through RoadSegmentViewHolder and sets
 * both the name and the checked state on every bind.
 */
package com.belvalin.eshimin.car.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvalin.eshimin.car.meta.RoadSegment;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class RoadSegmentAdapter extends BaseAdapter {
	public List<RoadSegment> mRoadList = new ArrayList<RoadSegment>();
	private Activity mActivity;

	/**
	 * Copies the given items into the adapter's own list, and a null list leaves it empty.
	 */
	public RoadSegmentAdapter(Activity activity, List<RoadSegment> roadList) {
		this.mActivity = activity;
		mRoadList.clear();
		if (roadList != null) {
			mRoadList.addAll(roadList);
		}
	}

	public void addItems(List<RoadSegment> roadList) {
		// Snapshots the caller's list on the calling thread, so later changes to that list do not
		// alter what the posted runnable adds.
		final List<RoadSegment> items = roadList != null ? new ArrayList<RoadSegment>(roadList) : null;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (items != null) {
					mRoadList.addAll(items);
				}
			}
		});
		// Posted after the add runnable, so notifyDataSetChanged runs once the new items are in
		// the list.
		refresh();
	}

	public void clearAll() {
		mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	if (mRoadList != null) {
            		mRoadList.clear();
            	}
            	notifyDataSetChanged();
            }
        });
	}

	@Override
	public int getCount() {
		return mRoadList.size();
	}

	@Override
	public RoadSegment getItem(int position) {
		return mRoadList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an item's id changes when items before it are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		RoadSegmentViewHolder tmpViewHolder;
		if (v == null) {
			 v = LayoutInflater.from(mActivity).inflate(
					R.layout.roadsegment_checkbox_item, null);
			tmpViewHolder = new RoadSegmentViewHolder(this);
			tmpViewHolder.txtRoadName = (TextView) v.findViewById(R.id.roadName);
			tmpViewHolder.ckBox = (CheckBox) v.findViewById(R.id.roadSelected);
			v.setTag(tmpViewHolder);
		} else {
			tmpViewHolder = (RoadSegmentViewHolder) v.getTag();
		}
		// The checked state is set on every bind because a recycled row still shows the previous
		// item's checkbox.
		tmpViewHolder.ckBox.setChecked(mRoadList.get(position).isSelected());
		tmpViewHolder.txtRoadName.setText(mRoadList.get(position).getName());
		return v;
	}

	public void refresh() {
		mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	notifyDataSetChanged();
            }
        });
	}

	public void setItems(List<RoadSegment> roadList) {
		// Copied here for the same reason as in addItems, and the posted runnable clears the list
		// before adding, so a null list empties the adapter.
		final List<RoadSegment> items = roadList != null ? new ArrayList<RoadSegment>(roadList) : null;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mRoadList.clear();
				if (items != null) {
					mRoadList.addAll(items);
				}
			}
		});
		refresh();
	}
}
