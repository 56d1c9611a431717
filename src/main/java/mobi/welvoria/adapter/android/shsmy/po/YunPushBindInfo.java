package mobi.welvoria.adapter.android.shsmy.po;

/** The server's answer to binding a push device. */
public class YunPushBindInfo {
	private Boolean success;
	private String message;

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
