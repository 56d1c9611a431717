/*
 * Shows a list of strings and highlights one chosen row with the selected background and white
 * text; every other row gets the normal background and black text. setSelectedPosition only stores
 * the index, so the caller must redraw the list for the change to show.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import mobi.welvoria.apps.android.shsmy.phone.R;
import android.graphics.Color;

public class CategoryAdapter extends BaseAdapter {
	private ArrayList<String> items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * -1 matches no row, so nothing is highlighted at first.
	 */
	private int selectedPosition = -1;

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public CategoryAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		// Returns the boxed position itself, not the string at that position.
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.sb_list_item_street_left, null);
		}

		TextView textView = (TextView) convertView.findViewById(R.id.text1);
		textView.setText((CharSequence) this.items.get(position));
		// Both branches set colours because a recycled row may still carry the previous highlight.
		if (this.selectedPosition == position) {
			convertView.setBackgroundResource(R.color.category_selected_bg);
			textView.setTextColor(Color.WHITE);
		} else {
			convertView.setBackgroundResource(R.color.category_normal_bg);
			textView.setTextColor(Color.BLACK);
		}
		return convertView;
	}
}
