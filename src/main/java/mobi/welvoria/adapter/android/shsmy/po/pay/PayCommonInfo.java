package mobi.welvoria.adapter.android.shsmy.po.pay;

/** The pay server's plain answer. */
public class PayCommonInfo {
	private String success;
	private String message;

	public String getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
