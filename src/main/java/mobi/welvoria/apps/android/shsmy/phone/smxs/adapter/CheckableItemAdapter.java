/*
 * Shows QueryState items as rows, each with a remote image loaded from the item's keyword and a
 * check box that mirrors the item's loading flag, which serves as the selection mark. One
 * CheckableClickListener, shared by all rows through innerClickListener, changes that flag on
 * click and redraws the list. getSelectedItems then collects the flagged items in list order.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.QueryState;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

public class CheckableItemAdapter extends BaseAdapter {
	private Context context;
	
	List<QueryState> items = new ArrayList<QueryState>();
	
	View.OnClickListener itemClickListener;
	
	/**
	 * Overwritten by the constructor; true lets several rows be flagged at once, false keeps at
	 * most one flagged after a click.
	 */
	boolean multiSelect = true;

	public CheckableItemAdapter(Context context, boolean multiSelect) {
		this.context = context;
		this.multiSelect = multiSelect;
	}
	
	/**
	 * Returns a new list each call, empty when nothing is flagged, so callers can change it
	 * without touching the adapter.
	 */
	public List<QueryState> getSelectedItems() {
		List<QueryState> data = new ArrayList<QueryState>();
		for(int i=0; i<this.items.size(); i++) {
			QueryState state = this.items.get(i);
			if(state.isLoading()) {
				data.add(state);
			}
		}
		return data;
	}
	
	public QueryState getItemAt(int index) {
		return this.items.get(index);
	}
	
	public void setOnItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getItemAt(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QueryState obj = items.get(position);

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.checkable_item, null);
			// The listener is attached only when a row is first inflated; recycled rows keep it.
			convertView.setOnClickListener(innerClickListener);
		}
		// Set on every call so that a recycled row's tag points to the item now shown, which is
		// what the click listener reads.
		convertView.setTag(obj);

		ImageView tag = (ImageView) convertView.findViewById(R.id.checkable_item_image);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.checkable_item_select);

		String imgUrl = obj.getKeyword();
		ImageCacheUtils.loadRemoteImageAsync(context, tag, imgUrl);
		
		// Redrawn from the flag each time, so the check box reflects the flag and not the touch
		// itself.
		check.setChecked(obj.isLoading());
		
		return convertView;
	}

	private View.OnClickListener innerClickListener = new CheckableClickListener(this);
}
