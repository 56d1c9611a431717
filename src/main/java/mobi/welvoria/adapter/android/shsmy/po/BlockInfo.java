/*
 * Holds one tile as fourteen String fields, each with a getter and a setter, so code can build a
 * tile by hand as well as receive one already filled.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** A tile of the portal screen; width and bg are "1" or "2". */
public class BlockInfo {
	/**
	 * Ids and sizing codes are Strings like the rest and start as null, so any field never set
	 * returns null from its getter.
	 */
	private String id;
	private String appid;
	private String appname;
	private String apptype;
	private String title;
	private String subtitle;
	private String detail;
	private String url;
	private String iconUrl;
	private String iconId;
	private String packagename;
	private String classname;
	/**
	 * Neither width nor bg is checked against its two codes when set, so a caller comparing them
	 * should allow for other text or null.
	 */
	private String width;
	private String bg;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getApptype() {
		return apptype;
	}

	public void setApptype(String apptype) {
		this.apptype = apptype;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconId() {
		return iconId;
	}

	public void setIconId(String iconId) {
		this.iconId = iconId;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getBg() {
		return bg;
	}

	public void setBg(String bg) {
		this.bg = bg;
	}
}
