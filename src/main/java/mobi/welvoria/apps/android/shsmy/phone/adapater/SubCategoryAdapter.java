/*
 * Shows a list of strings, one per row, in the platform's single-line text layout.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The sub-category names shown beside CategoryAdapter's list in the filter popup.
 */
public class SubCategoryAdapter extends BaseAdapter {
	/**
	 * The list is held by reference, so its owner's changes appear once notifyDataSetChanged is
	 * called; a null list makes getCount throw.
	 */
	private ArrayList<String> items;
	private LayoutInflater inflater;

	public SubCategoryAdapter(Context context, ArrayList<String> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * The position doubles as the id, so an item's id changes when items before it are added or
	 * removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused with only their text replaced; new rows are inflated without a
		// parent.
		if (convertView == null) {
			convertView = this.inflater.inflate(android.R.layout.simple_list_item_1, null);
		}
		TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
		textView.setText(this.items.get(position));
		return convertView;
	}
}
