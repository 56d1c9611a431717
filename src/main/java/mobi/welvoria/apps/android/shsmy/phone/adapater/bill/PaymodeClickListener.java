/*
 * Enforces single selection on a PaymodeAdapter: a tap clears every entry's checked flag, marks
 * the entry tagged on the tapped row, redraws the list, then forwards the tap to the adapter's
 * optional callback.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater.bill;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.bill.PaymodeInfo;

class PaymodeClickListener implements View.OnClickListener {
	
	final PaymodeAdapter adapter;

	PaymodeClickListener(PaymodeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < adapter.items.size(); i++) {
			// 设置支付方式选项为未选中状态
			adapter.items.get(i).setChecked(false);
		}
		
		// 设置选中的支付方式
		PaymodeInfo info = (PaymodeInfo) v.getTag();
		info.setChecked(true);
		adapter.notifyDataSetChanged();
		
		// 回调
		if(adapter.onItemClickListener != null){
			adapter.onItemClickListener.onClick(v);
		}
	}

}
