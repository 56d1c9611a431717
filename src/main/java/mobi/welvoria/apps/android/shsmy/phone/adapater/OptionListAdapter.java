/*
 * Lists options from three parallel arrays of icon resources, titles and subtitles, all indexed by
 * the same position. The icons array sets the row count, so the titles and subtitles arrays need
 * at least as many entries.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class OptionListAdapter extends BaseAdapter {
	private String[] titles;
	private int[] icons;
	private String[] subtitles;
	private Context context;

	public OptionListAdapter(Context context, int[] icons,
			String[] titles, String[] subtitles) {
		this.context = context;
		this.icons = icons;
		this.titles = titles;
		this.subtitles = subtitles;
	}

	public int getCount() {
		return this.icons.length;
	}

	public Object getItem(int position) {
		// Returns the row's icon resource id, boxed.
		return Integer.valueOf(this.icons[position]);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		// A new view is inflated on every call and convertView is not used, so the holder set as
		// the tag is not reused here.
		View view = View.inflate(this.context, R.layout.item_findpwd_method, null);

		OptionViewHolder holder = new OptionViewHolder(this);
		holder.titleView = ((TextView) view.findViewById(R.id.tv_method_title));
		holder.subtitleView = ((TextView) view.findViewById(R.id.tv_method_content));
		holder.iconView = ((ImageView) view.findViewById(R.id.iv_icon));

		holder.titleView.setText(this.titles[position]);
		holder.subtitleView.setText(this.subtitles[position]);
		holder.iconView.setImageResource(this.icons[position]);

		view.setTag(holder);
		return view;
	}
}
