/*
 * List adapter that shows each HotAffairInfo's affairsname in a row inflated from sb_list_item.
 * New rows get a ListItemHolder tag so recycled rows skip the findViewById lookup.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.sb.obj.ListItemHolder;
import mobi.welvoria.apps.android.shsmy.phone.sb.po.HotAffairInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class HotAffairAdapter extends BaseAdapter {
	private List<HotAffairInfo> affairs;

	private Context context;

	private LayoutInflater inflater;

	public HotAffairAdapter(List<HotAffairInfo> affairs, Context context){
		this.affairs = affairs;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return (this.affairs != null)?this.affairs.size():0;
	}

	@Override
	public Object getItem(int position) {
		return this.affairs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ListItemHolder row;
		if (view == null) {
			view = inflater.inflate(R.layout.sb_list_item, null);
			row = new ListItemHolder();
			row.titleView = (TextView) view.findViewById(R.id.tv_hot_affair);
			view.setTag(row);
		} else {
			// A recycled row reuses its holder, and the title is still reset below for the new
			// position.
			row = (ListItemHolder) view.getTag();
		}
		
		row.titleView.setText(this.affairs.get(position).getAffairsname());
		
		return view;
	}

}
