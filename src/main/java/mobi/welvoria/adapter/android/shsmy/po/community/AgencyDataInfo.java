/*
 * Holds one agency entry's code, name, icon and new-organ flag as Strings set through the setters.
 */
package mobi.welvoria.adapter.android.shsmy.po.community;

public class AgencyDataInfo {
	private String code;
	/**
	 * The flag is a String, not a boolean, so its meaning depends on the text stored.
	 */
	private String hasNewOrgan;
	private String icon;
	private String name;

	public AgencyDataInfo() {
		super();
	}

	public String getCode() {
		return code;
	}

	public String getHasNewOrgan() {
		return hasNewOrgan;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}
	
	public void setCode(String code) {
		this.code = code;
	}

	public void setHasNewOrgan(String hasNewOrgan) {
		this.hasNewOrgan = hasNewOrgan;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setName(String name) {
		this.name = name;
	}
}
