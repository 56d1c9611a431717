package mobi.welvoria.apps.android.shsmy.phone.utils;

/**
 * Reads an Alipay pay result of the form resultStatus={..};memo={..};result={..}.
 */
public class PayResult {
	private String resultStatus = "";
	private String result = "";
	private String memo = "";

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			int eq = part.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = part.substring(0, eq).trim();
			String value = part.substring(eq + 1).trim();
			if (value.startsWith("{") && value.endsWith("}")) {
				value = value.substring(1, value.length() - 1);
			}
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("result")) {
				result = value;
			} else if (key.equals("memo")) {
				memo = value;
			}
		}
	}

	public String getResult() {
		return result;
	}

	/**
	 * A message for the user: 9000 is paid, 8000 is being confirmed, 6001 is cancelled; otherwise
	 * the memo the payment returned.
	 */
	public String getResultInfo() {
		if ("9000".equals(resultStatus)) {
			return "支付成功";
		} else if ("8000".equals(resultStatus)) {
			return "支付结果确认中";
		} else if ("6001".equals(resultStatus)) {
			return "支付已取消";
		}
		return memo.length() > 0 ? memo : "支付失败";
	}
}
