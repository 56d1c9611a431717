/*
 * Shows a single-choice list of units by company name, in the same row layout as the group picker,
 * with the check icon only on checked units. Rows are inflated once with a shared
 * UnitInfoClickListener. That listener uses the row tag to move the checked flag and redraw, so
 * the icon follows the model.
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

import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class UnitInfoAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Package-private so UnitInfoClickListener can clear the checked flag on every unit.
	 */
	List<UnitInfo> units = new ArrayList<UnitInfo>();
	private TextView companyText;
	private ImageView checkedIcon;
	View.OnClickListener itemClickListener;
	private View.OnClickListener itemClickHandler = new UnitInfoClickListener(this);

	public UnitInfoAdapter(Context context, List<UnitInfo> list) {
		this.context = context;

		units.clear();
		if (list != null)
			units.addAll(list);
	}

	public void setItemClickListener(View.OnClickListener item_click_listener) {
		itemClickListener = item_click_listener;
	}

	/**
	 * A null list is ignored. The parameter shadows the field, so this.units refers to the
	 * adapter's own copy.
	 */
	public void setUnits(List<UnitInfo> units) {
		if (units != null) {
			this.units.clear();
			this.units.addAll(units);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return units.size();
	}

	@Override
	public Object getItem(int position) {
		return units.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			UnitInfo po = units.get(position);

			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.container_candidate_address, null);

				convertView.setOnClickListener(itemClickHandler);
			}

			companyText = (TextView) convertView
					.findViewById(R.id.txtCompanyAddress);

			checkedIcon = (ImageView) convertView
					.findViewById(R.id.ImageViewChecked);

			String company = po.getCompany();
			companyText.setText(company);

			// GONE hides the icon and frees its space; VISIBLE shows it for checked units.
			boolean checked = po.isChecked();
			if (checked) {
				checkedIcon.setVisibility(View.VISIBLE);
			} else {
				checkedIcon.setVisibility(View.GONE);
			}

			// Retagging on each bind keeps a recycled row's clicks tied to the unit it now shows.
			convertView.setTag(po);

			return convertView;
		} catch (Exception ex) {
		}

		return convertView;
	}
}
