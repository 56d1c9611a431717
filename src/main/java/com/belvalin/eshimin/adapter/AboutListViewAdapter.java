/*
 * Renders SecondListViewInfo entries as second_page_listview_item rows. Each row is inflated once
 * and reused through a ViewHolder kept in the view's tag. Every row shows its left words. A row
 * whose position id is 3 also shows its right words and hides the right image. All other rows hide
 * the right text and keep the right image visible.
 */
package com.belvalin.eshimin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.eshimin.R;
import com.belvalin.eshimin.bean.SecondListViewInfo;

import java.util.ArrayList;

public class AboutListViewAdapter extends ArrayAdapter<SecondListViewInfo> {
	private Context mcontext;
	private ArrayList<SecondListViewInfo> infos;

	public AboutListViewAdapter(Context context,
			ArrayList<SecondListViewInfo> infos) {
		super(context, 0, infos);
		this.mcontext = context;
		this.infos = infos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(mcontext);
			convertView = inflater.inflate(R.layout.second_page_listview_item,
					null);
			holder.textview_second_page_left = (TextView) convertView
					.findViewById(R.id.textview_second_page_left);
			holder.textview_second_page_right = (TextView) convertView
					.findViewById(R.id.textview_second_page_right);
			holder.textview_second_page_leftword = (TextView) convertView
					.findViewById(R.id.textview_second_page_leftword);
			holder.imageview_second_page_right = (ImageView) convertView
					.findViewById(R.id.imageview_second_page_right);
			holder.imageview_right_second = (ImageView) convertView.
					findViewById(R.id.imageview_right_second);
			// These three start hidden. The right image is reset on every bind below, while the
			// left-word view and the second right image stay hidden for as long as the row is
			// reused.
			holder.imageview_second_page_right.setVisibility(View.GONE);
			holder.textview_second_page_leftword.setVisibility(View.GONE);
			holder.imageview_right_second.setVisibility(View.GONE);			
			// 把holder设置进去
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SecondListViewInfo info = infos.get(position);
		// Both right-side views are made visible first, because a reused row still carries the
		// visibility set for its previous item.
		holder.imageview_second_page_right.setVisibility(View.VISIBLE);
		holder.textview_second_page_right.setVisibility(View.VISIBLE);
		// Example: positionid 3 shows getRightwords() with no right image, while positionid 1
		// shows the right image and no right text.
		if(info.getPositionid()==3){
			holder.imageview_second_page_right.setVisibility(View.GONE);
			holder.textview_second_page_right.setText(info.getRightwords());
		}else{
			holder.textview_second_page_right.setVisibility(View.GONE);
		}
		holder.textview_second_page_left.setText(info.getLeftwords());
		return convertView;
	}

	static class ViewHolder {
		TextView textview_second_page_left;
		TextView textview_second_page_right;
		TextView textview_second_page_leftword;
		ImageView imageview_second_page_right;
		ImageView imageview_right_second;
		View second_page_view;
	}
}
