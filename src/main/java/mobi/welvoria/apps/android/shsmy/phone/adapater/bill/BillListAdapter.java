/*
 * Lists bills with company, group and account, time and amount, and status. The unit found in
 * BillingService supplies the company name and thumbnail. Rows are inflated once with shared
 * forwarders that pass clicks and long clicks to listeners set on the adapter, and each bind
 * retags the row with its current BillInfo. The status code, read in turn, sets the label from
 * BillConstants, then the text colour (also tied to AppConfig.useProdHost), then overrides of the
 * status and amount text.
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
import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillConstants;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

public class BillListAdapter extends BaseAdapter {
	private Context context;
	private List<BillInfo> items = new ArrayList<BillInfo>();
	private ImageView thumbImage;
	private TextView typeText;
	private TextView amountText;
	private TextView nameText;

	private TextView statusText;

	/**
	 * Package-private so BillListClickForwarder can read it at click time; null means clicks are
	 * ignored.
	 */
	View.OnClickListener itemClickListener;

	/**
	 * Shared by all rows. It reads the listener through the adapter, so setItemClickListener also
	 * affects rows created earlier.
	 */
	private View.OnClickListener itemClickForwarder = new BillListClickForwarder(this);

	/**
	 * Matches the int group id against relationCodes and returns the name at the same index in
	 * relationNames; an unknown id gets the first name.
	 */
	private String toGroupLabel(int code) {
		for (int i = 0; i < BillConstants.relationCodes.length; ++i) {
			if (code == BillConstants.relationCodes[i]) {
				return BillConstants.relationNames[i];
			}
		}

		return BillConstants.relationNames[0];
	}

	/**
	 * Checks the code for null before comparing; a null or unmatched code gets the first status
	 * name.
	 */
	private String toStatusLabel(String code) {
		for (int i = 0; i < BillConstants.statusCodes.length; ++i) {
			if (code != null && code.equalsIgnoreCase(BillConstants.statusCodes[i])) {
				return BillConstants.statusNames[i];
			}
		}

		return BillConstants.statusNames[0];
	}

	/**
	 * Long clicks are forwarded to a plain OnClickListener, and the forwarder reports every long
	 * click as handled.
	 */
	private View.OnLongClickListener itemLongClickForwarder = new BillListLongClickForwarder(
			this);
	View.OnClickListener itemLongClickListener;

	public BillListAdapter(Context context, List<BillInfo> list) {
		this.context = context;
		this.items.clear();
		if (list != null) {
			this.items.addAll(list);
		}
	}

	/**
	 * The listener is invoked on long click with the row view, whose tag holds the BillInfo.
	 */
	public void setItemLongClickListener(View.OnClickListener clickListener) {
		itemLongClickListener = clickListener;
	}

	public void setItems(List<BillInfo> list) {
		if (list != null) {
			items.clear();
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void setItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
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

			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.container_bill_list_item_electricity, null);

				convertView.setOnClickListener(itemClickForwarder);

				convertView.setOnLongClickListener(itemLongClickForwarder);
			}

			convertView.setTag(item);

			thumbImage = (ImageView) convertView
					.findViewById(R.id.thumbImageView);
			nameText = (TextView) convertView.findViewById(R.id.companyTextView);
			typeText = (TextView) convertView.findViewById(R.id.typeTextView);
			amountText = (TextView) convertView
					.findViewById(R.id.nameTextView);
			statusText = (TextView) convertView
					.findViewById(R.id.statusTextView);

			String companyID = "";
			String accountNo = "";
			String type = "";
			String status = "00";
			double amount = 0;
			String time = "";
			// Used when the item is null: empty ids and time, status "00", zero amount and group
			// 1.
			int groupID = 1;
			if (item != null) {
				companyID = item.getCompanyId();
				accountNo = item.getAccount();
				type = item.getType();
				status = item.getDetailStatus();
				amount = item.getAmount();
				time = (item.getTime());
				groupID = item.getGroupId();
			}
			UnitInfo company = BillingService.getInstance().getUnitByTypeAndId(
					type, companyID);
			String company_name = "";
			String thumbPath = "";
			if (company != null) {
				company_name = company.getCompany();
				thumbPath = company.getThumbPath();
			}

			// truncate long company names
			if (company_name.length() >= 13) {
				// A name of 13 or more characters keeps its first 11 and gains "...", so a
				// 13-character name becomes 14 characters; a 12-character name is shown whole.
				company_name = company_name.substring(0, 11) + "...";
			}
			nameText.setText(company_name);
			// For example, a group id equal to relationCodes[1] with account "123" shows
			// relationNames[1] followed by ":123".
			typeText.setText(toGroupLabel(groupID) + ":" + accountNo);

			// Time and amount are joined by a hyphen; with a null time and amount 30.5 the text is
			// "-30.5".
			amountText.setText((time == null ? "" : time) + "-" + amount);

			statusText.setText(toStatusLabel(status));

			boolean cond = false;
			
			// A null, empty or "00" status is always orange. Any other status gets the footer
			// colour, except that on the production host "04" also stays orange.
			cond = status == null || status.length() == 0 || status.equalsIgnoreCase("00");
							
			if (cond) {
				cond = false;
			} else {
				if (!AppConfig.useProdHost) {
					cond = true;
				} else if (!status.equalsIgnoreCase("04")) {
					cond = true;
				}
			}
			
			if (cond) {
				statusText.setTextColor(context.getResources().getColor(
						R.color.text_footer_color));
			} else {
				statusText.setTextColor(context.getResources().getColor(
						R.color.button_orange));
			}

			// Unless skipUpdate is set, the status label is blanked for "00" rows; the colour
			// chosen above is kept.
			if (!AppConfig.skipUpdate) {
				if ("00".equalsIgnoreCase(status)) {
					statusText.setText("");
				}
			}

			// Status "03" replaces the time and amount text with a fixed message.
			if ("03".equalsIgnoreCase(status)) {
				amountText.setText("本月暂无出账信息");
			}

			// With no path the ImageView is cleared, so a recycled row shows no image.
			if (thumbImage != null) {
				if (thumbPath != null && thumbPath.length() > 0) {
					ImageCacheUtils
							.loadImageAsync(context, thumbImage, thumbPath);
				} else {
					thumbImage.setImageDrawable(null);
				}
			}

		} catch (Exception ex) {
			// Any exception returns the row as filled so far.
			return convertView;
		}
		return convertView;
	}
}
