/*
 * Holds one paying unit whose fields mix read-only values, two write-only values and one flag that
 * can be changed.
 */
package mobi.welvoria.adapter.android.shsmy.po.bill;

/** A paying unit (company) of one bill type; payMethod "0" barcode, "1" account, "2" no online pay. */
public class UnitInfo {
	private String id;
	private String company;
	/**
	 * accountLength is an int that reads 0 when absent.
	 */
	private int accountLength;
	private String payMethod;
	private String alipayCode;
	private String thumbPath;
	/**
	 * typeName and alipayAppId have setters but no getters, so values put there cannot be read
	 * back through this class; UnitList keeps its own alipayAppId, which does have a getter.
	 */
	private String typeName;
	private String alipayAppId;
	/**
	 * checked starts false and changes only through setChecked.
	 */
	private boolean checked;

	public String getId() {
		return id;
	}

	public String getCompany() {
		return company;
	}

	public int getAccountLength() {
		return accountLength;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public String getAlipayCode() {
		return alipayCode;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setAlipayAppId(String alipayAppId) {
		this.alipayAppId = alipayAppId;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
