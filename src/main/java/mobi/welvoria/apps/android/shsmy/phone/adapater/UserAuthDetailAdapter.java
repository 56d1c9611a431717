/*
 * Builds detail rows from item_authlistdetail, showing the title, content text and resource icon
 * of each UserAuthListMeta. A UserAuthDetailViewHolder caches the three views on first inflation.
 * The list is shared with ArrayAdapter, which supplies getCount and getItem.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.eshimin.face.meta.UserAuthListMeta;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class UserAuthDetailAdapter extends ArrayAdapter<UserAuthListMeta> {

	private Context context;
	private ArrayList<UserAuthListMeta> items;

	public UserAuthDetailAdapter(Context context,
			ArrayList<UserAuthListMeta> items) {
		// Resource id 0 is passed because getView inflates the row layout itself.
		super(context, 0, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item_authlist = convertView;
		UserAuthDetailViewHolder holder = null;

		if (item_authlist == null) {
			item_authlist = View.inflate(context,
					R.layout.item_authlistdetail, null);
			// Unlike UserAuthViewHolder, this holder keeps no reference to its adapter.
			holder = new UserAuthDetailViewHolder();
			holder.titleView = (TextView) item_authlist.findViewById(R.id.textView_authTitle);
			holder.contentView = (TextView) item_authlist.findViewById(R.id.textView_content);
			holder.iconView = (ImageView) item_authlist.findViewById(R.id.imageView_authIcon);

			item_authlist.setTag(holder);
		} else {
			holder = (UserAuthDetailViewHolder) item_authlist.getTag();
		}

		// bind on every call so recycled views show the current item
		holder.titleView.setText(items.get(position).getTitle());
		holder.contentView.setText(items.get(position).getContent());
		// getImageId is used directly as a drawable resource id.
		holder.iconView.setImageResource(items.get(position).getImageId());

		return item_authlist;
	}

}
