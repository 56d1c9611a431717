package mobi.welvoria.adapter.android.shsmy.po.pay;

/** A utility company. */
public class PayCompanyItemInfo {
	private String id;
	private String infName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInfName() {
		return infName;
	}
}
