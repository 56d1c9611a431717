/*
 * Shows a list of plain strings, one per review_citizen_dialog_item row. Each row is inflated once
 * and reused through a ViewHolder in the view's tag. getView reads the same list that was passed
 * to the constructor and is held by ArrayAdapter.
 */
package com.belvalin.eshimin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belvalin.eshimin.R;

import java.util.ArrayList;

public class CitizenDialogAdapter extends ArrayAdapter<String> {
	private Context context;
	private ArrayList<String> contents;
	
	public CitizenDialogAdapter(Context ctx,ArrayList<String> contents){
		super(ctx,0,contents);
		this.context = ctx;
		this.contents = contents;
		
	}
	
	/**
	 * On a reused view only the text changes, because the holder already points at the TextView.
	 */
	public View getView(int position,View convertView,ViewGroup parent){
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			LayoutInflater infater = LayoutInflater.from(context);
			convertView = infater.inflate(R.layout.review_citizen_dialog_item, null);
			holder.textview_content = (TextView)convertView.findViewById(R.id.textview_content);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.textview_content.setText(contents.get(position));
		
		return convertView;
		
	}
	
	static class ViewHolder{
		TextView textview_content;
	}
	

}
