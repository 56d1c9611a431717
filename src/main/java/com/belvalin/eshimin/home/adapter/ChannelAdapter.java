/*
 * Fills a grid with channels, showing each one's label and an icon loaded asynchronously, with
 * cells recycled through a ViewHolder. Icon views are tagged with their current channel so late
 * downloads for reused cells are dropped. Each cell's click opens the channel according to its
 * numeric action type: a web page with or without a token, or a URI handled by another app.
 */
package com.belvalin.eshimin.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.eshimin.R;
import com.belvalin.eshimin.activity.WebAppActivity;
import com.belvalin.eshimin.home.meta.ChannelMeta;
import com.belvalin.eshimin.utils.AsnycImageLoader;
import com.belvalin.eshimin.utils.AsnycImageLoader.ImageCallback;
import com.belvalin.eshimin.utils.SchemeUtil;

import java.util.ArrayList;

public class ChannelAdapter extends ArrayAdapter<ChannelMeta>{
	Context context;
	private ArrayList<ChannelMeta> infos = new ArrayList<ChannelMeta>();
	private AsnycImageLoader mAsnycImageLoader = new AsnycImageLoader();
	public ChannelAdapter(Context context, ArrayList<ChannelMeta> infos) {
		super(context, 0, infos);
		this.context = context;
		this.infos = infos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_home_gridview, null);
			holder = new ViewHolder();

			holder.textView_name = (TextView) convertView.findViewById(R.id.house_list_name);
			holder.imageView_icon = (ImageView) convertView
					.findViewById(R.id.house_list_pic);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		 final ChannelMeta meta =infos.get(position);
		holder.textView_name.setText(meta.getImageWord());
		 
		// Resetting to the placeholder keeps a reused cell from showing the previous channel's
		// icon.
		holder.imageView_icon.setImageResource(R.mipmap.loading);
		holder.imageView_icon.setTag(meta);
		mAsnycImageLoader.loadDrawable(meta.getImageUrl(),new ImageCallback() {

			@Override
			public void imageLoaded(Drawable imageDrawable) {
				if(imageDrawable!=null && holder.imageView_icon.getTag() == meta){
			       holder.imageView_icon.setImageDrawable(imageDrawable); 
				}
			} 
			
		});
		
		
		// The listener is set anew on every bind, so a reused cell acts on the channel it now
		// shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// actionType must be a decimal integer string; anything else makes parseInt throw
				// here.
				int type = Integer.parseInt(meta.getActionType());
				switch (type) {
				// Types 1 and 2 open the same web page and differ only in the needToken flag,
				// false for 1 and true for 2.
				case 1:
					//普通网页
					Intent intentUC1 = new Intent(context,WebAppActivity.class);
					intentUC1.putExtra("title", meta.getImageWord());
					intentUC1.putExtra("webURL",meta.getActionUrl() );
					intentUC1.putExtra("needToken",false );
					context.startActivity(intentUC1);
					break;
				case 2:
					Intent intentUC2 = new Intent(context,WebAppActivity.class);
					intentUC2.putExtra("title", meta.getImageWord());
					intentUC2.putExtra("webURL",meta.getActionUrl() );
					intentUC2.putExtra("needToken",true );
					context.startActivity(intentUC2);
					break;
				case 4://跳转到第三方应用
					String actionUrl = meta.getActionUrl();
					// The URI is launched only when SchemeUtil reports it exists; otherwise the
					// click does nothing.
					if(SchemeUtil.getInstance().isExist(actionUrl)){
						Intent intent=new Intent();
						intent.putExtra("title", meta.getImageWord());
						intent.setData(Uri.parse(meta.getActionUrl()));
						context.startActivity(intent);
					} 
					break;
				// Type 3 and any other value fall through with no action.
				default:
					break;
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
