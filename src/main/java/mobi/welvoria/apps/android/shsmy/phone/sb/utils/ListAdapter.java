/*
 * Shows each string of names as a one-line list item and reuses recycled rows. A null list counts
 * as empty. The adapter holds the caller's list rather than a copy, so a caller that changes the
 * list must then call notifyDataSetChanged.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One line per matter name: the matters of a line (Sb_matter_list), all or those matching the search.
 */
public class ListAdapter extends BaseAdapter {
	private List<String> names;
	private LayoutInflater inflater;

	public ListAdapter(Context context, List<String> names) {
		this.names = names;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return names == null ? 0 : names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// A row is inflated only when no recycled one is given; otherwise only its text is
			// replaced.
			view = inflater.inflate(android.R.layout.simple_list_item_1, null);
		}
		((TextView) view.findViewById(android.R.id.text1)).setText(names.get(position));
		return view;
	}
}
