/*
 * Shows the user's channels as grid cells with a name, an icon loaded asynchronously from the
 * channel's image URL, and a delete control. Cells are inflated only when none is recycled, with
 * their children cached in a MyChannelGridViewHolder tag. Tapping delete removes the channel from
 * the shared list, refreshes the grid and broadcasts DELETE_CHANNEL.
 */
package com.belvalin.eshimin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.eshimin.home.meta.ChannelMeta;
import com.belvalin.eshimin.staticvalue.BroadcastActionName;
import com.belvalin.eshimin.utils.AsnycImageLoader;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class MyChannelGridAdapter extends ArrayAdapter<ChannelMeta>{

	Context context;
	ArrayList<ChannelMeta> infos = new ArrayList<ChannelMeta>();
	/**
	 * One loader serves every cell of this adapter.
	 */
	private AsnycImageLoader mAsnycImageLoader = new AsnycImageLoader();

	public MyChannelGridAdapter(Context context,ArrayList<ChannelMeta> objects){
		super(context, 0, objects);
		this.context=context;
		this.infos=objects;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Final so the image callback and the click listener can reach this cell's views.
		final MyChannelGridViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mychannel_gridview, null);
			holder = new MyChannelGridViewHolder();
			holder.textView_name=(TextView)convertView.findViewById(R.id.textview_name_mychannel_item);
			holder.imageView_icon=(ImageView)convertView.findViewById(R.id.imageview_icon_mychannel_item);
			holder.imageView_option=(ImageView)convertView.findViewById(R.id.imageview_option_mychannel);
			holder.relativeLayout_option=(RelativeLayout)convertView.findViewById(R.id.layout_option_mychannel);
			convertView.setTag(holder);
		}else{
			holder = (MyChannelGridViewHolder) convertView.getTag();
		}
		final ChannelMeta meta = infos.get(position);
		holder.textView_name.setText(meta.getImageWord());
		
		// The callback writes into this cell's holder only while the cell still shows this item;
		// the icon is cleared until the image arrives.
		holder.imageView_icon.setImageDrawable(null);
		holder.imageView_icon.setTag(meta);
		mAsnycImageLoader.loadDrawable(meta.getImageUrl(), new AsnycImageLoader.ImageCallback() {
			
			@Override
			public void imageLoaded(Drawable imageDrawable) {
				if(imageDrawable!=null && holder.imageView_icon.getTag() == meta){
					holder.imageView_icon.setImageDrawable(imageDrawable);
				}
			}
		});
		
		holder.relativeLayout_option.setVisibility(View.VISIBLE);
		holder.imageView_option.setVisibility(View.VISIBLE);

		holder.imageView_option.setImageResource(R.drawable.icon_mychannel_delete);
		holder.relativeLayout_option.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes by the position captured when this cell was last bound, from the same
				// list the superclass displays; notifyDataSetChanged then rebinds the cells.
				infos.remove(position);
				notifyDataSetChanged();
				context.sendBroadcast(new Intent(BroadcastActionName.DELETE_CHANNEL));
			}
		});

		// A channel with a null or blank id leaves an invisible cell that still takes its grid
		// slot; the else branch restores visibility because recycled cells may have been hidden.
		if(meta.getId() == null || meta.getId().trim().equals("")){
			convertView.setVisibility(View.INVISIBLE);
		}else{
			convertView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
