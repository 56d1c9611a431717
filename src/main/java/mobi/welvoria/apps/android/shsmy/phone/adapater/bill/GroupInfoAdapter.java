/*
 * Shows a single-choice list of groups by name, with a check icon visible only on checked items.
 * Rows are inflated once and wired to a shared GroupInfoClickListener. That listener reads the
 * GroupInfo from the row tag, moves the checked flag to it and redraws, so the icon state comes
 * from the model, not from the view.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater.bill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.GroupInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class GroupInfoAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Package-private so GroupInfoClickListener can uncheck every group.
	 */
	List<GroupInfo> groups = new ArrayList<GroupInfo>();
	private TextView nameText;
	private ImageView checkedIcon;
	View.OnClickListener itemClickListener;
	private View.OnClickListener itemClickHandler = new GroupInfoClickListener(this);

	public GroupInfoAdapter(Context context, List<GroupInfo> list) {
		this.context = context;
		groups.clear();
		if (list != null) {
			groups.addAll(list);
		}
	}

	/**
	 * Called by GroupInfoClickListener after the selection has moved; null skips forwarding.
	 */
	public void setItemClickListener(View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setGroups(List<GroupInfo> list) {
		if (list != null) {
			groups.clear();
			groups.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			GroupInfo groupInfo = groups.get(position);

			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.container_candidate_address, null);

				convertView.setOnClickListener(itemClickHandler);
			}

			nameText = (TextView) convertView
					.findViewById(R.id.txtCompanyAddress);

			checkedIcon = (ImageView) convertView
					.findViewById(R.id.ImageViewChecked);

			String name = groupInfo.getName();
			nameText.setText(name);

			boolean checked = groupInfo.isChecked();
			if (checked) {
				checkedIcon.setVisibility(View.VISIBLE);
			} else {
				// GONE rather than INVISIBLE, so an unchecked row reserves no space for the icon.
				checkedIcon.setVisibility(View.GONE);
			}

			// Retagged on every bind so a recycled row's click selects the group it now shows.
			convertView.setTag(groupInfo);

			// When an exception is caught, control falls through to the final return with the row
			// as filled so far.
			return convertView;
		} catch (Exception ex) {
		}

		return convertView;
	}

}
