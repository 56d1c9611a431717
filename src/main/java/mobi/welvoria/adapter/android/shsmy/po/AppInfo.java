/*
 * Holds one store app; only contains has a setter, so every other field keeps whatever
 * deserialization or reflection put in it.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** An app in the store, as the store service's JSON gives it. */
public class AppInfo {
	/**
	 * id and sign read 0 when the source leaves them out. The String fields stay null, including
	 * the ones holding counts, sizes and scores, so callers must check for null before parsing
	 * them.
	 */
	private int id;
	private int sign;
	/**
	 * The one flag code can change; it is false until setContains is called.
	 */
	private boolean contains;
	private String packagename;
	private String name;
	private String suppliername;
	private String usedcount;
	private String info;
	private String onlineDate;
	private String apptypename;
	private String toptypename;
	private String version;
	private String size;
	private String compatible;
	private String score;
	private String icon;
	private String url;

	public int getId() {
		return id;
	}

	public int getSign() {
		return sign;
	}

	public boolean isContains() {
		return contains;
	}

	public void setContains(boolean contains) {
		this.contains = contains;
	}

	public String getPackagename() {
		return packagename;
	}

	public String getName() {
		return name;
	}

	public String getSuppliername() {
		return suppliername;
	}

	public String getUsedcount() {
		return usedcount;
	}

	public String getInfo() {
		return info;
	}

	public String getOnlineDate() {
		return onlineDate;
	}

	public String getApptypename() {
		return apptypename;
	}

	public String getToptypename() {
		return toptypename;
	}

	public String getVersion() {
		return version;
	}

	public String getSize() {
		return size;
	}

	public String getCompatible() {
		return compatible;
	}

	public String getScore() {
		return score;
	}

	public String getIcon() {
		return icon;
	}

	public String getUrl() {
		return url;
	}
}
