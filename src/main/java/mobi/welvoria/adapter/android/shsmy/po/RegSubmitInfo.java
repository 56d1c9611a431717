/*
 * Holds one register form as six String fields, each with a getter and a setter. No setter checks
 * its value, so any length or format rule must be applied by whoever fills the object, and every
 * field stays null until set.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** What the register form sends. */
public class RegSubmitInfo {
	private String username;
	private String password;
	private String mobile;
	private String realname;
	private String idcard;
	private String authCode;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
}
