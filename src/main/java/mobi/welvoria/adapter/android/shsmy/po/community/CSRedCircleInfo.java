/*
 * Holds a code, a status and a new-organ flag, all as Strings; the flag is the same hasNewOrgan
 * field that AgencyDataInfo carries per agency.
 */
package mobi.welvoria.adapter.android.shsmy.po.community;

public class CSRedCircleInfo {
	private String code;
	private String hasNewOrgan;
	private String status;

	public CSRedCircleInfo() {
		super();
	}

	public String getCode() {
		return code;
	}

	public String getHasNewOrgan() {
		return hasNewOrgan;
	}

	public String getStatus() {
		return status;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setHasNewOrgan(String hasNewOrgan) {
		this.hasNewOrgan = hasNewOrgan;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
