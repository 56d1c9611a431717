package mobi.welvoria.adapter.android.shsmy.po.pay;

import java.util.List;

/** The utility types that can be paid. */
public class PayTypeListInfo {
	private List<String> data;

	public List<String> getData() {
		return data;
	}
}
