/*
 * Fills a grid with one centred text cell per label and draws the matching icon above the text as
 * a compound drawable. The count follows labels, so icons must have at least as many entries. A
 * null labels array gives an empty grid.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Entry grid of service lines: icon i above label i, so both arrays keep the same order and length.
 */
public class GridAdapter extends BaseAdapter {
	private int[] icons;
	private String[] labels;
	private LayoutInflater inflater;

	public GridAdapter(int[] icons, String[] labels, Context context) {
		this.icons = icons;
		this.labels = labels;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return labels == null ? 0 : labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recycled cells are reused, but text, gravity and icon are set again on every call, so a
		// reused cell never keeps an old icon.
		if (view == null) {
			view = inflater.inflate(android.R.layout.simple_list_item_1, null);
		}
		TextView cell = (TextView) view.findViewById(android.R.id.text1);
		cell.setGravity(Gravity.CENTER);
		cell.setText(labels[position]);
		cell.setCompoundDrawablesWithIntrinsicBounds(0, icons[position], 0, 0);
		return view;
	}
}
