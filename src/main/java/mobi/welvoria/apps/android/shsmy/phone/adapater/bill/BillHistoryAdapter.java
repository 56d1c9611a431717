/*
 * Renders one card per billing month: the month title, the month total cut to two decimals, and a
 * nested row for each bill of that month inside a LinearLayout. Type and pay-status codes become
 * display names through the parallel arrays in BillConstants. The unit looked up from
 * BillingService supplies a thumbnail loaded through ImageCacheUtils. The container is emptied on
 * every bind, so a recycled card never keeps rows from another month.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater.bill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillHistoryInfo;
import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;
import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillConstants;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

public class BillHistoryAdapter extends BaseAdapter {
	private Context context;
	private TextView monthText;
	private LinearLayout billContainer;
	private TextView totalText;
	private TextView typeText;
	private TextView detailText;
	private TextView amountText;
	private TextView timeText;

	private TextView statusText;

	/**
	 * Linear search over BillConstants.typeCodes that returns the name at the same index in
	 * energyNames, so both arrays must share order and length. A null or unmatched code gets the
	 * first name, since equalsIgnoreCase(null) is false.
	 */
	private String toTypeLabel(String code) {
		for (int i = 0; i < BillConstants.typeCodes.length; ++i) {
			if (BillConstants.typeCodes[i].equalsIgnoreCase(code)) {
				return BillConstants.energyNames[i];
			}
		}

		return BillConstants.energyNames[0];
	}

	/**
	 * Same lookup for pay status against payStatusCodes and payStatusNames; a null or unmatched
	 * code yields the first name.
	 */
	private String toStatusLabel(String code) {
		for (int i = 0; i < BillConstants.payStatusCodes.length; ++i) {
			if (BillConstants.payStatusCodes[i].equalsIgnoreCase(code)) {
				return BillConstants.payStatusNames[i];
			}
		}

		return BillConstants.payStatusNames[0];
	}

	/**
	 * Private copy of the months shown; it is only replaced wholesale, by the constructor or by
	 * setHistories.
	 */
	private List<BillHistoryInfo> histories = new ArrayList<BillHistoryInfo>();

	public BillHistoryAdapter(Context context, List<BillHistoryInfo> list) {
		this.context = context;

		histories.clear();
		if (list != null) {
			histories.addAll(list);
		}
	}

	/**
	 * Ignores null, so a failed load keeps what is already on screen.
	 */
	public void setHistories(List<BillHistoryInfo> list) {
		if (list != null) {
			histories.clear();
			histories.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int position) {
		return histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any exception stops filling and returns the card as built so far; bill rows added before
		// the failure stay in the container.
		try {
			BillHistoryInfo history = histories.get(position);

			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.container_bill_history_item, null);
			}

			monthText = (TextView) convertView
					.findViewById(R.id.titleTextView);
			totalText = (TextView) convertView
					.findViewById(R.id.totalTextView);
			billContainer = (LinearLayout) convertView
					.findViewById(R.id.billContainer);

			String month = history.getMonth();
			monthText.setText(month);

			double amount = history.getAmount();
			// RoundingMode.DOWN truncates toward zero: 12.349 becomes 12.34 and -1.239 becomes
			// -1.23. String.valueOf then drops trailing zeros, so 12.30 prints as "12.3".
			double amountV = BigDecimal.valueOf(amount)
					.setScale(2, RoundingMode.DOWN).doubleValue();
			totalText.setText(String.valueOf(amountV));

			// The card may be recycled from another month, so its old bill rows are removed before
			// the new ones are added.
			billContainer.removeAllViews();

			List<BillInfo> list = history.getList();
			// A null bill list leaves the container empty. A divider goes before every row but the
			// first, so n rows get n-1 dividers.
			for (int i = 0; list != null && i < list.size(); ++i) {
				if (i > 0) {
					View dividerView = View.inflate(context,
							R.layout.container_bill_divider, null);
					billContainer.addView(dividerView);
				}

				BillInfo bill = list.get(i);

				// Each row view is inflated fresh on every bind; nested rows are not recycled.
				View container = View.inflate(context,
						R.layout.container_bill_history_item_row, null);

				ImageView thumb = (ImageView) container
						.findViewById(R.id.rowThumbImageView);

				typeText = (TextView) container
						.findViewById(R.id.billTypeTextView);
				detailText = (TextView) container
						.findViewById(R.id.detailTextView);
				amountText = (TextView) container
						.findViewById(R.id.amountTextView);
				timeText = (TextView) container
						.findViewById(R.id.timeTextView);
				statusText = (TextView) container
						.findViewById(R.id.payStatusTextView);

				String type = bill.getType();
				String typeLabel = toTypeLabel(type);

				String detail = bill.getDetail();

				String time = bill.getTime();

				String status = bill.getOrderStatus();

				double am = bill.getBill();

				String companyId = bill.getCompanyId();

				// The unit is found by the bill's type and company id. With no unit or an empty
				// path, no image load starts and the freshly inflated ImageView keeps its layout
				// default.
				UnitInfo unit = BillingService.getInstance()
						.getUnitByTypeAndId(type, companyId);
				String thumbPath = "";
				if (unit != null) {
					thumbPath = unit.getThumbPath();
				}

				if (thumb != null) {
					if (thumbPath != null && thumbPath.length() > 0) {
						ImageCacheUtils
								.loadImageAsync(context, thumb, thumbPath);
					}
				}

				typeText.setText(typeLabel);
				detailText.setText(detail);
				timeText.setText(time);
				// Same two-decimal truncation as the month total, prefixed with a fixed currency
				// sign.
				amountText.setText("￥"
						+ String.valueOf(BigDecimal.valueOf(am)
								.setScale(2, RoundingMode.DOWN).doubleValue()));
				statusText.setText(toStatusLabel(status));
				// The colour comes from comparing the raw status code, not its mapped label, with
				// a fixed literal. A match gets the footer colour; anything else, null included,
				// gets orange.
				if ("已付费".equalsIgnoreCase(status)) {
					statusText.setTextColor(context.getResources().getColor(
							R.color.text_footer_color));
				} else {
					statusText.setTextColor(context.getResources().getColor(
							R.color.button_orange));
				}

				billContainer.addView(container);
			}

			// Tags the card with its month so listeners can read it back.
			convertView.setTag(history);

		} catch (Exception ex) {
			return convertView;
		}

		return convertView;
	}
}
