package mobi.welvoria.adapter.android.shsmy.po;

/** The server's answer to binding a push device. */
public class YunPushBindInfo {
	private Boolean success;
	private String message;

	public Boolean getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
