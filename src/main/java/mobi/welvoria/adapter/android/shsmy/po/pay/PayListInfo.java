package mobi.welvoria.adapter.android.shsmy.po.pay;

import java.util.List;

/** The user's bound utility accounts. */
public class PayListInfo {
	private List<PayItemInfo> data;

	public List<PayItemInfo> getData() {
		return data;
	}
}
