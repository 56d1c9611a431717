package mobi.welvoria.apps.android.shsmy.phone.ui.user.sso;

/** A saved SSO cookie (the CAS ticket), kept as JSON in prefs "sso" under "CASTGC". */
public class CookieMeta {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
