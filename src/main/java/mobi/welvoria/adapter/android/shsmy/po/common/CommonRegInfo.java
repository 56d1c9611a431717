package mobi.welvoria.adapter.android.shsmy.po.common;

/** The server's answer to the register calls. */
public class CommonRegInfo {
	private Boolean success;
	private String result;
	private String reged;

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getReged() {
		return reged;
	}
}
