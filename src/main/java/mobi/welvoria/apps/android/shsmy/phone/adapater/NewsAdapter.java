/*
 * Shows NewsInfo items as item_news rows with an optional image, title, subtitle and timestamp.
 * Rows are tagged with their NewsInfo and share one NewsClickListener, which passes clicks to the
 * listener from setItemClickListener. addItems appends and setItems replaces; both ignore null and
 * then notify the list to redraw.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.NewsInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

public class NewsAdapter extends BaseAdapter {
	
	private Context context;
	private List<NewsInfo> items = new ArrayList<NewsInfo>();
	View.OnClickListener itemClickListener;
	/**
	 * Shared by every row and attached only when a row is inflated.
	 */
	private View.OnClickListener innerClickListener = new NewsClickListener(this);
	
	private ImageView imageView;
	private TextView titleView;
	private TextView subtitleView;
	private TextView timestampView;
	
	public NewsAdapter(Context context, List<NewsInfo> items) {
		super();
		this.context = context;
		
		this.items.clear();
		if(items != null){
			this.items.addAll(items);
		}
	}

	public void setItemClickListener(View.OnClickListener itemClickListener){
		this.itemClickListener = itemClickListener;
	}
	
	public void addItems(List<NewsInfo> items){
		if(items != null){
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}
	}
	
	public void setItems(List<NewsInfo> items){
		if(items != null){
			this.items.clear();
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}

	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item_news = convertView;
		try{
			NewsInfo item = items.get(position);
			if(item_news == null){
				item_news = View.inflate(context, R.layout.item_news, null);
				item_news.setOnClickListener(innerClickListener);
			}
			
			// The tag is set on every bind so clicks on a recycled row report its current item.
			item_news.setTag(item);
			
			imageView = (ImageView)item_news.findViewById(R.id.imageView_news);
			titleView = (TextView)item_news.findViewById(R.id.textView_title);
			subtitleView = (TextView)item_news.findViewById(R.id.textView_subtitle);
			timestampView = (TextView)item_news.findViewById(R.id.textView_timestamp);
			
			String image = "";
			String title = "";
			String subtitle = "";
			String timestamp = "";
			// A null item leaves every text empty and hides the image.
			if(item != null){
				image = item.getImage();
				title = item.getTitle();
				subtitle = item.getSubtitle();
				timestamp = item.getTimestamp();
			}
			
			// A null or empty image URL hides the image view rather than starting a load.
			if(imageView != null && image != null && image.length() > 0){
				ImageCacheUtils.loadImageAsync(context, imageView, image);
				imageView.setVisibility(View.VISIBLE);
			}
			else{
				imageView.setVisibility(View.GONE);
			}
			
			titleView.setText(title);
			subtitleView.setText(subtitle);
			timestampView.setText(timestamp);
			
			return item_news;
		}
		catch(Exception ex){
			// After an exception the position is logged and the method falls through to return
			// convertView or the row inflated in this call.
			Log.e("今日看点", String.valueOf(position));
		}
		
		return item_news;
	}

}
