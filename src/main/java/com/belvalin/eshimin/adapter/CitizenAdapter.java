/*
 * Binds CitizenAskAndAnswerInfo entries to review_citizen_listview_item rows, showing user name,
 * title, answer count, time and solve status. Each row is inflated once and reused through a
 * ViewHolder stored in the view's tag. Every bind also logs the entry's user name.
 */
package com.belvalin.eshimin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belvalin.eshimin.R;
import com.belvalin.eshimin.bean.CitizenAskAndAnswerInfo;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.tools.LogTool;
import mobi.welvoria.apps.android.shsmy.phone.utils.CircularImage;

public class CitizenAdapter extends ArrayAdapter<CitizenAskAndAnswerInfo> {
	/**
	 * The empty list is replaced in the constructor by the caller's list, which ArrayAdapter also
	 * holds. Changes made through either one are therefore seen by both.
	 */
	private ArrayList<CitizenAskAndAnswerInfo> citizeninfos = new ArrayList<CitizenAskAndAnswerInfo>();
	private Context mContext;
	
	public CitizenAdapter(Context ctx,ArrayList<CitizenAskAndAnswerInfo> citizeninfos){
		super(ctx,0,citizeninfos);
		this.citizeninfos = citizeninfos;
		this.mContext = ctx;
	}
	
	public View getView(int position,View convertView,ViewGroup parent){
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			LayoutInflater infater = LayoutInflater.from(mContext);
			convertView = infater.inflate(R.layout.review_citizen_listview_item, null);
			holder.image_head = (CircularImage)convertView.findViewById(R.id.image_head);
			holder.textView_username = (TextView)convertView.findViewById(R.id.textview_username);
			// The title text uses the plain R.id.title id inside the item layout.
			holder.textView_title = (TextView)convertView.findViewById(R.id.title);
			holder.textView_answernumber = (TextView)convertView.findViewById(R.id.textview_answernumber);
			holder.textView_time = (TextView)convertView.findViewById(R.id.textview_time);
			holder.textView_statue = (TextView)convertView.findViewById(R.id.textview_statue);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Rows are read from the list given to the constructor, so position must be below its
		// size.
		CitizenAskAndAnswerInfo info = citizeninfos.get(position);
		LogTool.log("info.getUserName()="+info.getUserName());
		holder.textView_username.setText(info.getUserName());
		holder.textView_title.setText(info.getTitle());
		holder.textView_answernumber.setText( info.getAnswerNumber());
		holder.textView_time.setText( info.getTime());
		holder.textView_statue.setText( info.getSolveStatu());
		
		return convertView;
	}
	
	
	
	static class ViewHolder{
		CircularImage image_head;
		TextView textView_username;
		TextView textView_title;
		TextView textView_answernumber;
		TextView textView_time;
		TextView textView_statue;
	}

}
