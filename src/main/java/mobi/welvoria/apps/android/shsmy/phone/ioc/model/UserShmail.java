/*
 * A JSON reply record with an identity card number, a name, a user name and a success flag. Every
 * field is a string, including success, and unknown properties are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserShmail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String idCard;
	private String name;
	private String userName;
	/**
	 * A string, so callers compare its text rather than test a boolean.
	 */
	private String success;

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}
}
