package mobi.welvoria.adapter.android.shsmy.po.pay;

import java.util.List;

/** The companies of a utility type. */
public class PayCompanyListInfo {
	private List<PayCompanyItemInfo> data;

	public List<PayCompanyItemInfo> getData() {
		return data;
	}
}
