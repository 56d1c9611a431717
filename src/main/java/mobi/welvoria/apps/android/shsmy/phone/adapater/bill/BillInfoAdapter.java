/*
 * Shows a list of bills in which only rows whose status label equals the label of code "00" show a
 * check icon and the orange colour. Each row is tagged with its BillInfo and wired once, at
 * inflation, to a BillInfoClickListener. That listener shares the items list and the outer
 * listener with this adapter and unchecks every item before checking the clicked one. AppConfig
 * flags change the output: without useProdHost, status "04" is rewritten to "00" on the item
 * itself, and skipUpdate decides whether the reconcile fields and status text are hidden for those
 * rows.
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

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillConstants;

public class BillInfoAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Package-private so BillInfoClickListener can clear the checked flag on every item.
	 */
	List<BillInfo> items = new ArrayList<BillInfo>();
	private TextView nameText;
	private TextView amountText;

	private TextView statusText;
	/**
	 * Optional outer listener, called by BillInfoClickListener after the selection changes;
	 * package-private for that reason.
	 */
	View.OnClickListener itemClickListener;
	private ImageView checkedIcon;
	private TextView reconcileText;
	private TextView reconcileLabel;
	/**
	 * One handler shared by all rows; it finds the clicked item through the row's tag.
	 */
	private android.view.View.OnClickListener itemClickHandler = new BillInfoClickListener(
			this);
	/**
	 * When false, the check icon is hidden whatever the status.
	 */
	private boolean selectable;

	/**
	 * Maps a detail status code to a name through the parallel statusCodes and statusNames arrays;
	 * a null or unknown code gets the first name.
	 */
	private String toStatusLabel(String code) {
		for (int i = 0; i < BillConstants.statusCodes.length; ++i) {
			if (BillConstants.statusCodes[i].equalsIgnoreCase(code)) {
				return BillConstants.statusNames[i];
			}
		}

		return BillConstants.statusNames[0];
	}

	/**
	 * Copies the list; null leaves the adapter empty.
	 */
	public BillInfoAdapter(Context context, List<BillInfo> list,
			boolean selectable) {
		this.context = context;
		items.clear();
		this.selectable = selectable;
		if (list != null) {
			items.addAll(list);
		}
	}

	public void setItemClickListener(android.view.View.OnClickListener listener) {
		itemClickListener = listener;
	}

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
		try {
			BillInfo item = items.get(position);

			// The click handler is attached only when a row is created; recycled rows already
			// carry it, and setTag below points the tag at the current item.
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.container_bill_list_item, null);

				convertView.setOnClickListener(itemClickHandler);
			}

			convertView.setTag(item);

			nameText = (TextView) convertView.findViewById(R.id.nameTextView);
			amountText = (TextView) convertView
					.findViewById(R.id.billAmountTextView);
			statusText = (TextView) convertView
					.findViewById(R.id.statusTextView);
			reconcileLabel = (TextView) convertView
					.findViewById(R.id.lblReconcile);
			reconcileText = (TextView) convertView
					.findViewById(R.id.reconcileTextView);
			checkedIcon = (ImageView) convertView
					.findViewById(R.id.ImageViewChecked);

			String status = "00";
			
			// Outside the production host, status "04" is changed to "00" on the BillInfo itself.
			// The change persists in the list, so BillInfoClickListener later reads "00" too.
			if (!AppConfig.useProdHost) {
				String tmpStatus = item.getDetailStatus();
				if ("04".equals(tmpStatus)) {
					tmpStatus = "00";
					item.setDetailStatus(tmpStatus);
				}
			}

			double amount = 0;
			boolean checked = false;
			String detail = "";
			if (item != null) {
				detail = item.getDetail();
				amount = item.getAmount();
				checked = item.isChecked();

				status = item.getDetailStatus();
			}

			nameText.setText(detail);
			amountText.setText(amount + "元");
			statusText.setText(toStatusLabel(status));
			if (checked) {
				checkedIcon.setImageResource(R.drawable.ic_check_box_blue);
			} else {
				checkedIcon
						.setImageResource(R.drawable.ic_check_box_blank_blue);
			}

			AppLogger.log("status=" + status);
			// Compares mapped labels rather than raw codes, so any code whose label equals that of
			// "00" counts, including codes that fall back to the same default name.
			boolean cond = toStatusLabel(status).equals(
					toStatusLabel("00"));
			
			if (cond) {
				checkedIcon.setVisibility(View.VISIBLE);
				statusText.setTextColor(context.getResources().getColor(
						R.color.button_orange));

				// Unless skipUpdate is set, these rows hide the reconcile label, the reconcile
				// value and the status text. The status text is first set to a fixed literal, but
				// it stays invisible.
				if (!AppConfig.skipUpdate) {
					reconcileLabel.setVisibility(View.INVISIBLE);
					reconcileText.setVisibility(View.INVISIBLE);

					statusText.setText("未销账");
					statusText.setVisibility(View.INVISIBLE);
				}
			} else {
				// Other statuses restore the views that the branch above may have hidden on a
				// recycled row.
				statusText.setVisibility(View.VISIBLE);
				checkedIcon.setVisibility(View.INVISIBLE);
				reconcileLabel.setVisibility(View.VISIBLE);
				reconcileText.setVisibility(View.VISIBLE);

				boolean isRelease = AppConfig.useProdHost;
				
				// Only on the production host can "04" reach this point, and there it keeps the
				// orange colour; every other status here gets the footer colour.
				if (isRelease && "04".equalsIgnoreCase(status)) {
					statusText.setTextColor(context.getResources().getColor(
							R.color.button_orange));
				} else {
					statusText.setTextColor(context.getResources().getColor(
							R.color.text_footer_color));
				}

			}

			// Runs last, so it overrides the icon visibility set by the status branches.
			if (!selectable) {
				checkedIcon.setVisibility(View.INVISIBLE);
			}

		} catch (Exception ex) {
			return convertView;
		}
		return convertView;
	}
}
