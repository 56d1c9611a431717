/*
 * Supplies list rows for agency records. It keeps its own copy of the records it is given and
 * builds or reuses one row view per position. Each row is filled with the record's name, its icon
 * (or a placeholder drawable) and a marker image. setItems replaces that copy and calls refresh,
 * which posts an AgencyListRefresher to the activity's UI thread, so it can be called from a
 * worker thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.community.AgencyDataInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

public class AgencyListAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * The caller's list is copied in with addAll, so later changes to the caller's list only show
	 * up after setItems.
	 */
	public List<AgencyDataInfo> items = new ArrayList<AgencyDataInfo>();
	
	public AgencyListAdapter(Activity activity, List<AgencyDataInfo> items) {
		this.activity = activity;
		
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
	}
	
	/**
	 * A position outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public AgencyDataInfo getAgency(int position) {
		return items.get(position);
	}
	
	/**
	 * Passing null leaves the list empty rather than failing.
	 */
	public void setItems(List<AgencyDataInfo> items) {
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
		return getAgency(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not follow a record once setItems reorders the
		// list.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			AgencyViewHolder holder = null;
			
			// A new row is inflated and its views are looked up once into the holder kept in the
			// tag. A recycled row reuses that holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.list_item_agency, null);
				holder = new AgencyViewHolder(this);
				holder.nameView = (TextView) convertView.findViewById(R.id.TextView_Agency_Name);
				holder.iconView = (ImageView) convertView.findViewById(R.id.ImageView_Agency_Image);
				holder.newOrganView = (ImageView) convertView.findViewById(R.id.image_recommend);
				convertView.setTag(holder);
			} else {
				holder = (AgencyViewHolder) convertView.getTag();
			}
			
			holder.nameView.setText(items.get(position).getName());
			
			// The icon is loaded asynchronously only when its text is non-null and non-empty;
			// otherwise the fixed placeholder drawable is shown.
			if (items.get(position).getIcon() != null && !items.get(position).getIcon().equalsIgnoreCase("")) {
				ImageCacheUtils.loadImageAsync(activity, holder.iconView, items.get(position).getIcon());
			} else {
				holder.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.temp_recommend_7));
			}
			
			// Only the exact value "1" shows the marker; null or any other value hides it. Both
			// branches set visibility because a recycled row keeps the previous item's state.
			if (items.get(position).getHasNewOrgan() != null && items.get(position).getHasNewOrgan().equals("1")) {
				holder.newOrganView.setVisibility(View.VISIBLE);
			} else {
				holder.newOrganView.setVisibility(View.GONE);
			}

		return convertView;
	}

	public void refresh() {
		activity.runOnUiThread(new AgencyListRefresher(this));
	}

}
