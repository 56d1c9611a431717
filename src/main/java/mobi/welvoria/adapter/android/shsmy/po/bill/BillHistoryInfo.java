/*
 * Groups a month's bills; amount is a double that reads 0.0 when absent, and list is null when
 * absent.
 */
package mobi.welvoria.adapter.android.shsmy.po.bill;

import java.util.List;

/** The bills paid in one month. */
public class BillHistoryInfo {
	private String month;
	private double amount;
	private List<BillInfo> list;

	public String getMonth() {
		return month;
	}

	public double getAmount() {
		return amount;
	}

	public List<BillInfo> getList() {
		return list;
	}
}
