package mobi.welvoria.adapter.android.shsmy.po.common;

/** The server's answer to the register calls. */
public class CommonRegInfo {
	private Boolean success;
	private String result;
	private String reged;

	public Boolean getSuccess() {
		return success;
	}

	public String getResult() {
		return result;
	}

	public String getReged() {
		return reged;
	}
}
