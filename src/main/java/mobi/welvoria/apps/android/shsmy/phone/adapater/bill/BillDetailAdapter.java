/*
 * Backs a list of bill detail rows from a private copy of a BillInfo list. Each row, new or
 * recycled, gets the item's detail text and its amount with a fixed currency suffix. The row is
 * tagged with the shown item.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater.bill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class BillDetailAdapter extends BaseAdapter {
	private Context context;
	private List<BillInfo> items = new ArrayList<BillInfo>();
	private TextView detailText;
	private TextView amountText;

	/**
	 * Copies the given list, so later changes to the caller's list do not alter the rows; a null
	 * list leaves the adapter empty.
	 */
	public BillDetailAdapter(Context context, List<BillInfo> list) {
		this.context = context;
		items.clear();
		if (list != null) {
			items.addAll(list);
		}
	}

	/**
	 * A null list is ignored and the current rows stay; otherwise the contents are replaced and
	 * the view is told to redraw.
	 */
	public void setItems(List<BillInfo> list) {
		if (list != null) {
			items.clear();
			items.addAll(list);
			notifyDataSetChanged();
		}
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
		// Any exception, such as an out-of-range position or a missing view id, is swallowed. The
		// row is then returned as far as it was filled, which is null if the failure came before
		// inflation.
		try {
			BillInfo item = items.get(position);

			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.container_bill_detail_list_item, null);
			}

			detailText = (TextView) convertView.findViewById(R.id.nameTextView);
			String name = item.getDetail();
			detailText.setText(name);

			amountText = (TextView) convertView
					.findViewById(R.id.amountTextView);
			double amount = item.getAmount();
			// The double is concatenated as is, so 12.5 shows as "12.5" plus the suffix, with no
			// fixed number of decimals.
			amountText.setText(amount + "元");

			convertView.setTag(item);

		} catch (Exception ex) {
			return convertView;
		}
		return convertView;
	}
}
