/*
 * Builds rows of the item_authlist layout showing a title and a resource icon for each
 * UserAuthListMeta, with UserAuthViewHolder caching the two child views when a row is first
 * inflated. The same list goes to ArrayAdapter, so getCount and getItem come from the superclass,
 * while getView reads the kept reference.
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

public class UserAuthAdapter extends ArrayAdapter<UserAuthListMeta> {

	private Context context;
	private ArrayList<UserAuthListMeta> items;

	public UserAuthAdapter(Context context,
			ArrayList<UserAuthListMeta> items) {
		// Resource id 0 is passed because getView is overridden and inflates its own layout.
		super(context, 0, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item_authlist = convertView;
		UserAuthViewHolder holder = null;

		if (item_authlist == null) {
			item_authlist = View.inflate(context,
					R.layout.item_authlist, null);
			holder = new UserAuthViewHolder(this);
			holder.titleView = (TextView) item_authlist.findViewById(R.id.textView_authTitle);
			holder.iconView = (ImageView) item_authlist.findViewById(R.id.imageView_authIcon);

			item_authlist.setTag(holder);
		} else {
			holder = (UserAuthViewHolder) item_authlist.getTag();
		}

		// bind on every call so recycled views show the current item
		holder.titleView.setText(items.get(position).getTitle());
		// getImageId is used directly as a drawable resource id.
		holder.iconView.setImageResource(items.get(position).getImageId());

		return item_authlist;
	}

}
