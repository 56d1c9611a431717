/*
 * List adapter that shows one string per row and highlights the row at selectedIndex.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class StringArrayAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private String[] items;
	private Context context;
	/**
	 * -1 matches no position, so no row starts highlighted.
	 */
	private int selectedIndex = -1;

	public StringArrayAdapter(Context ctx, String[] arr){
		super();
		this.context = ctx;
		this.inflater = LayoutInflater.from(this.context);
		this.items = arr;
	}
	
	/**
	 * Only stores the index; rows show it the next time getView runs, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedIndex(int selectedIndex){
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return this.items.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Both color branches run on every call, because a recycled row keeps the colors of its
		// last position.
		if(view == null){
			view = inflater.inflate(R.layout.sb_list_item_street_left,null);
		}
		
		TextView textview = (TextView)view.findViewById(R.id.text1);
		textview.setText(items[position]);
		// the selected item gets the highlighted background and white text
		if(selectedIndex==position){
			view.setBackgroundResource(R.color.category_selected_bg);
			textview.setTextColor(0xFFFFFFFF);
		}else{
			view.setBackgroundResource(R.color.category_normal_bg);
			textview.setTextColor(0xFF000000);
		}
		
		return view;
	}

}
