/*
 * Supplies one-line rows showing notice titles. Every row carries its notice as the view tag and
 * shares one click forwarder. A handler given to setItemClickListener can therefore read the
 * clicked notice from the view's tag. setItems copies the records and refresh posts a
 * NoticeListRefresher to the UI thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.community.NoticeDataInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class NoticeListAdapter extends BaseAdapter {

	private Activity activity;
	public List<NoticeDataInfo> items = new ArrayList<NoticeDataInfo>();
	
	/**
	 * A single forwarder serves every row. Because it reads the listener on each click, rows built
	 * earlier see a listener set later.
	 */
	private OnClickListener itemClickForwarder = new NoticeClickForwarder(this);

	/**
	 * This is package-private so the forwarder can read it; while null, clicks do nothing.
	 */
	OnClickListener itemClickListener; 
	
	public NoticeListAdapter(Activity activity, List<NoticeDataInfo> items) {
		this.activity = activity;
		
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
	}
	
	public NoticeDataInfo getNotice(int position) {
		return items.get(position);
	}
	
	public void setItemClickListener(OnClickListener listener) {
		this.itemClickListener = listener;
	}
	
	public void setItems(List<NoticeDataInfo> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		refresh();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getNotice(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			NoticeDataInfo notice = items.get(position);
			if (convertView == null) {
				convertView = View.inflate(
						activity, R.layout.list_item_text_simple, null);
				// The forwarder is attached only when a row is first inflated; recycled rows
				// already carry it.
				convertView.setOnClickListener(itemClickForwarder);
			}
			
			// The tag is reset on every bind because a recycled row still holds the earlier
			// notice.
			convertView.setTag(notice);
			
			TextView textview = (TextView) convertView
					.findViewById(R.id.textview_notice_title);

			textview.setText(notice.getTitle());
		} catch (Exception e) {
			// Any failure, such as an out-of-range position, is logged with the position, and
			// convertView is returned as it stands.
			Log.e("社区公告", String.valueOf(position));
		}

		return convertView;
	}

	public void refresh() {
		activity.runOnUiThread(new NoticeListRefresher(this));
	}

}
