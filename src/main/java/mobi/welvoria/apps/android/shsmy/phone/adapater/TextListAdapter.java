/*
 * Shows plain strings as rows and colors the text of one selected position differently. The
 * selection only changes what the next bind draws, so callers must call refresh afterwards.
 * refresh posts a TextListRefresher to the activity's UI thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class TextListAdapter extends BaseAdapter {

	private Activity activity;
	public List<String> items = new ArrayList<String>();
	/**
	 * This starts at 0, so the first row is highlighted until another position is set.
	 */
	private int selectedPosition;
	
	public TextListAdapter(Activity activity, List<String> items) {
		this.activity = activity;
		
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		
	}
	
	public String getItemText(int position) {
		return items.get(position);
	}
	
	/**
	 * This does not redraw anything; rows change only after refresh or a rebind.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	/**
	 * Alias that sets the same selected position.
	 */
	public void setSelectedItem(int position) {
		setSelectedPosition(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			String item = items.get(position);
			if (convertView == null) {
				convertView = View.inflate(
						activity, R.layout.list_item_text, null);
			}
			
			// The tag holds the row's string and is reset on each bind for recycled rows.
			convertView.setTag(item);
			
			TextView textview = (TextView) convertView
					.findViewById(R.id.textview);

			textview.setText(item);
			
			// The background is reset on each bind so recycled rows look the same.
			convertView.setBackgroundResource(R.color.bg_list_item);
			
			// With selectedPosition 2, row 2 uses the highlight color and every other row
			// text_dark. Both colors are set because recycled rows keep their old color.
			if (selectedPosition == position) {
				textview.setTextColor(activity.getResources()
						.getColor(R.color.highlight));
			} else {
				textview.setTextColor(activity.getResources()
						.getColor(R.color.text_dark));
			}
			
		} catch (Exception e) {

		}

		return convertView;
	}

	public void refresh() {
		activity.runOnUiThread(new TextListRefresher(this));
	}

}
