/*
 * Read-only holder for a promoted app's id, name, icon, image and link, all strings; any field
 * that is never assigned reads as null.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** A promoted app on the store's front page. */
public class AdAppInfo {
	private String appId;
	private String name;
	private String icon;
	private String image;
	private String url;

	public String getAppId() {
		return appId;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}
}
