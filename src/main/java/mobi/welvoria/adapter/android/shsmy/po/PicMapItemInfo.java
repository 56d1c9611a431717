/*
 * Holds a picture, county, name and code as read-only Strings, each null when absent.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** A community on a district map picture. */
public class PicMapItemInfo {
	private String pic;
	private String county;
	private String name;
	private String code;

	public String getPic() {
		return pic;
	}

	public String getCounty() {
		return county;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
