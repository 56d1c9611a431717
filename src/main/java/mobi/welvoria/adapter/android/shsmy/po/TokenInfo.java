package mobi.welvoria.adapter.android.shsmy.po;

import com.google.gson.Gson;

/** An app token the login hands out: the app's code and its token. */
public class TokenInfo {
	private String code;
	private String token;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/** JSON, as UserInfo stores the token list. */
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
