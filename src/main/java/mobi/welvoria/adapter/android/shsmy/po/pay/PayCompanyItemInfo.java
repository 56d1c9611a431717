/*
 * Holds a read-only id and name, both Strings and null when absent.
 */
package mobi.welvoria.adapter.android.shsmy.po.pay;

/** A utility company. */
public class PayCompanyItemInfo {
	private String id;
	private String infName;

	public String getId() {
		return id;
	}

	public String getInfName() {
		return infName;
	}
}
