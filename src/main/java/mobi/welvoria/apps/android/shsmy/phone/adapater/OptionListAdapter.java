package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The row count comes from icons. titles and subtitles need at least as many entries, or getView
 * throws ArrayIndexOutOfBoundsException.
 */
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
		// The item is the icon's resource id, boxed.
		return Integer.valueOf(this.icons[position]);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		// A new row is inflated on every call, so convertView is not reused.
		View view = View.inflate(this.context, 2130968860, null);

		OptionViewHolder holder = new OptionViewHolder(this);
		holder.titleView = ((TextView) view.findViewById(2131756238));
		holder.subtitleView = ((TextView) view.findViewById(2131756239));
		holder.iconView = ((ImageView) view.findViewById(2131756237));

		holder.titleView.setText(this.titles[position]);
		holder.subtitleView.setText(this.subtitles[position]);
		holder.iconView.setImageResource(this.icons[position]);

		view.setTag(holder);
		return view;
	}
}
