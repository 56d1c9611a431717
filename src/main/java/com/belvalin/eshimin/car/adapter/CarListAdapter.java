/*
 * Binds a list of CarMeta items to list rows. Each new row inflates comm_vw_item_common once and
 * caches its child views in a CarListViewHolder stored as the view's tag. When a recycled row is
 * passed in, getView reads the holder back from the tag instead. Either way it then writes the
 * left text, the right text and the left image from the item at the given position.
 */
package com.belvalin.eshimin.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.eshimin.car.meta.CarMeta;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

public class CarListAdapter extends ArrayAdapter<CarMeta>{
	private Context context;
	/**
	 * Holds the same list reference handed to the ArrayAdapter constructor, and getView reads
	 * items from it by position.
	 */
	private List<CarMeta> infos = new ArrayList<CarMeta>();
	public CarListAdapter(Context context, ArrayList<CarMeta> infos) {
		super(context, 0, infos);
		this.context = context;
		this.infos = infos;
	}
	

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		AppLogger.log("type="+getItemViewType(position));
        CarListViewHolder viewholder;
        // A null v means no recycled row is available, so a row is inflated and its child lookups
        // are done once here.
        if(v==null)
        {
        	viewholder = new CarListViewHolder(this);
        	v = LayoutInflater.from(context).inflate(R.layout.comm_vw_item_common, null);
        	viewholder.textView_left = (TextView)v.findViewById(R.id.txt_left);
        	viewholder.textView_right = (TextView)v.findViewById(R.id.txt_right);
        	viewholder.imageview_left = (ImageView)v.findViewById(R.id.imv_left);
        	viewholder.imageview_right = (ImageView)v.findViewById(R.id.imv_right);
        	v.setTag(viewholder);
        }
        else{
        	viewholder = (CarListViewHolder)v.getTag();
        }
        // Bind on every call so recycled rows show the current item
        CarMeta info = infos.get(position);
        viewholder.textView_left.setText(info.getLeftword());
        viewholder.textView_right.setText(info.getRightword());
        // The value is a drawable resource id, not a URL.
        viewholder.imageview_left.setImageResource(info.getImagesource());
        return v;
	}
}
