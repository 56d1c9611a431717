/*
 * Lists AppTypeInfo entries as single-text rows from the item_apptype layout. Each row is tagged
 * with its AppTypeInfo, so the listener set through setItemClickListener, reached through
 * AppTypeClickListener, can tell which type was tapped. The list is copied once in the
 * constructor, and no method here changes it afterwards.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AppTypeInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class AppTypeAdapter extends BaseAdapter {

	private Context context;
	private List<AppTypeInfo> items = new ArrayList<AppTypeInfo>();
	private TextView nameView;
	View.OnClickListener itemClickListener;
	private View.OnClickListener innerClickListener = new AppTypeClickListener(this);

	public AppTypeAdapter(Context context, List<AppTypeInfo> types) {
		super();
		this.context = context;

		items.clear();
		if(types != null){
			this.items.addAll(types);
		}
	}
	
	public void setItemClickListener(
			View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item_apptype = convertView;
		try {
			AppTypeInfo item = items.get(position);
			
			if (item_apptype == null) {
				item_apptype = View.inflate(context, R.layout.item_apptype, null);
				// The listener is attached only on first inflation; recycled rows keep it.
				item_apptype.setOnClickListener(innerClickListener);
			}
			
			// The tag is set again on every bind so a recycled row points at its new item.
			item_apptype.setTag(item);

			nameView = (TextView) item_apptype.findViewById(R.id.textView_apptype);

			// A null item leaves the row's text empty.
			String name = "";
			if (item != null) {
				name = item.getName();
			}

			nameView.setText(name);
			
			return item_apptype;
		} catch (Exception ex) {
		}

		return item_apptype;
	}

}
