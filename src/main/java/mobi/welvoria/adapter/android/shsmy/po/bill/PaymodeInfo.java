/*
 * Holds one pay mode whose four descriptive Strings are read-only; checked starts false and is the
 * only state code here can change.
 */
package mobi.welvoria.adapter.android.shsmy.po.bill;

/** A pay mode: type "1" WeChat, "2" Alipay. */
public class PaymodeInfo {
	private String type;
	private String name;
	private String desc;
	private String img;
	private boolean checked;

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getImg() {
		return img;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
