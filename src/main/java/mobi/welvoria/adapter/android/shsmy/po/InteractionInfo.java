/*
 * Holds one app entry as six read-only String fields; apptype, packagename, classname and appid
 * stay raw text and are null when missing.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** An app of the interaction tab. */
public class InteractionInfo {
	private String name;
	private String url;
	private String apptype;
	private String packagename;
	private String classname;
	private String appid;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getApptype() {
		return apptype;
	}

	public String getPackagename() {
		return packagename;
	}

	public String getClassname() {
		return classname;
	}

	public String getAppid() {
		return appid;
	}
}
