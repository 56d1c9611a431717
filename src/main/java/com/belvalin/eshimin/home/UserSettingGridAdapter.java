/*
 * Binds user channel entries to grid cells, showing each entry's name and an icon fetched
 * asynchronously from its URL. Cells are recycled through a ViewHolder stored as the view's tag,
 * and each icon view is tagged with the entry it currently shows so that a late download does not
 * land in a cell since reused.
 */
package com.belvalin.eshimin.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.eshimin.R;
import com.belvalin.eshimin.home.meta.UserChannelMeta;
import com.belvalin.eshimin.utils.AsnycImageLoader;
import com.belvalin.eshimin.utils.AsnycImageLoader.ImageCallback;

import java.util.ArrayList;

public class UserSettingGridAdapter extends ArrayAdapter<UserChannelMeta>{
	private Context context;

	/**
	 * The constructor replaces this with the caller's list, the same one handed to ArrayAdapter.
	 */
	private ArrayList<UserChannelMeta> infos = new ArrayList<UserChannelMeta>();
	private AsnycImageLoader mAsnycImageLoader = new AsnycImageLoader();
	public UserSettingGridAdapter(Context context,
			ArrayList<UserChannelMeta> infos) {
		// The resource id is 0 because getView inflates its own layout.
		super(context, 0, infos);
		this.context = context;
		this.infos = infos;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_home_gridview_normal, null);
			holder = new ViewHolder();

			holder.textView_name = (TextView) convertView.findViewById(R.id.house_list_name);
			holder.imageView_icon = (ImageView) convertView
					.findViewById(R.id.house_list_pic);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final UserChannelMeta meta = infos.get(position);
		holder.textView_name.setText(meta.getName());
		// The placeholder is set first so a recycled cell does not keep the previous entry's icon
		// while loading.
		holder.imageView_icon.setImageResource(R.mipmap.loading_small);
		// Records which entry this cell now shows; the load callback compares against it by
		// identity.
		holder.imageView_icon.setTag(meta);
		mAsnycImageLoader.loadDrawable(meta.getUrl(),new ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable) {
				// A null result leaves the placeholder in place; a cell now bound to another item is left alone.
				if(imageDrawable!=null && holder.imageView_icon.getTag() == meta){
					holder.imageView_icon.setImageDrawable(imageDrawable);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView textView_name;

		ImageView imageView_icon;
	}
	
}
