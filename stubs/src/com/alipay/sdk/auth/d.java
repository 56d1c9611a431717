// Stand-in for the Alipay SDK, under the obfuscated name the app uses: com.alipay.sdk.auth.d is
// AuthResult, read from the AuthTask answer "resultStatus={..};memo={..};result={k="v"&..}":
// a() resultStatus, c() result_code, d() auth_code.
package com.alipay.sdk.auth;

public class d {
	private final String raw;
	private final String resultStatus;
	private final String result;

	public d(String raw) {
		this.raw = raw == null ? "" : raw;
		resultStatus = part("resultStatus");
		result = part("result");
	}

	private String part(String key) {
		for (String p : raw.split(";")) {
			if (p.startsWith(key + "={") && p.endsWith("}")) {
				return p.substring(key.length() + 2, p.length() - 1);
			}
		}
		return "";
	}

	private String value(String key) {
		for (String p : result.split("&")) {
			if (p.startsWith(key + "=")) {
				return p.substring(key.length() + 1).replace("\"", "");
			}
		}
		return null;
	}

	public String a() {
		return resultStatus;
	}

	public String c() {
		return value("result_code");
	}

	public String d() {
		return value("auth_code");
	}

	@Override
	public String toString() {
		return "authCode={" + d() + "}; resultStatus={" + resultStatus + "}; resultCode={" + c() + "}";
	}
}
