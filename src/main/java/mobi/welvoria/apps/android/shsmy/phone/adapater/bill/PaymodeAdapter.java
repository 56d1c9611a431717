/*
 * Supplies a single-choice list of payment modes to a list view. It keeps its own list of
 * PaymodeInfo entries, inflates listitem_payment rows, and fills each row's icon, name,
 * description and check mark from the entry at that position. Every newly inflated row gets the
 * same shared click listener, and getView stores the row's entry as the view tag so that listener
 * can tell which entry was tapped. Selection lives in each entry's checked flag, so changing the
 * flags and calling notifyDataSetChanged redraws the marks.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater.bill;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.PaymodeInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

/**
 * 支付方式适配器
 * 
 */
public class PaymodeAdapter extends BaseAdapter {

	/**
	 * Package-visible so PaymodeClickListener can clear every entry's checked flag; the
	 * constructor and setItems copy into this list rather than keeping the caller's list.
	 */
	List<PaymodeInfo> items = new ArrayList<PaymodeInfo>();

	private ImageView icon;
	private TextView nameView;
	private TextView descView;
	private ImageView checkedView;

	private Context context;
	private OnClickListener itemClickListener = new PaymodeClickListener(this);
	/**
	 * Optional outer callback, assignable from the same package; PaymodeClickListener calls it
	 * only after the selection has been updated.
	 */
	OnClickListener onItemClickListener;

	public PaymodeAdapter(Context context, List<PaymodeInfo> list) {
		this.context = context;
		this.items.clear();
		if (list != null) {
			this.items.addAll(list);
		}
	}

	/**
	 * A null list is ignored, keeping the current rows and skipping the redraw; an empty list
	 * clears all rows.
	 */
	public void setItems(List<PaymodeInfo> list) {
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
		// Ids are just positions, so the same entry can get a different id after setItems.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// 获取当前数据
			PaymodeInfo info = items.get(position);

			// 如果View为空
			if (convertView == null) {
				// 加载View
				convertView = View.inflate(context,
						R.layout.listitem_payment, null);
				
				// Attached only at inflation; recycled rows keep this listener, while the tag set
				// below is refreshed on every bind.
				convertView.setOnClickListener(itemClickListener);

			}

			icon = (ImageView) convertView
					.findViewById(R.id.imageview_payment);
			nameView = (TextView) convertView
					.findViewById(R.id.textview_paymentcode);
			descView = (TextView) convertView
					.findViewById(R.id.textview_paymentdesc);
			checkedView = (ImageView) convertView
					.findViewById(R.id.imageview_payment_checked);

			// 显示图片
			String imgUrl = info.getImg();

			// A null or empty URL clears the icon so a recycled row does not keep the previous
			// entry's picture.
			if (icon != null && imgUrl != null && imgUrl.length() > 0) {
				ImageCacheUtils.loadImageAsync(context, icon, imgUrl);
			} else if (icon != null) {
				icon.setImageDrawable(null);
			}

			// 支付方式
			String desc = info.getDesc();

			if (desc == null) {
				desc = "";
			}

			nameView.setText(info.getName());
			descView.setText(desc);

			// 是否选中
			if (info.isChecked()) {
				// Only checked entries show the mark; GONE also frees the mark's space in the row.
				checkedView.setVisibility(View.VISIBLE);
			} else {
				checkedView.setVisibility(View.GONE);
			}

			// 设置Tag
			convertView.setTag(info);


		} catch (Exception e) {
			
		}

		return convertView;
	}

}
