/*
 * The account the login endpoint returns, read from JSON with unknown properties ignored. It is
 * not a database table; Task.updateBy also holds one.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * An IOC staff account: roles below 7 are leaders, 7 is a normal user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String username;
	private String password;
	/**
	 * Role ids as the server sends them; null when the reply has no such property.
	 */
	private List<Long> roleIdList;

	public User() {
	}

	/**
	 * Creates a user that carries only an id, with all other fields null.
	 */
	public User(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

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

	public List<Long> getRoleIdList() {
		return roleIdList;
	}

	public void setRoleIdList(List<Long> roleIdList) {
		this.roleIdList = roleIdList;
	}
}
