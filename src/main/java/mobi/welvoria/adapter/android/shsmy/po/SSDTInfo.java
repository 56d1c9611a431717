package mobi.welvoria.adapter.android.shsmy.po;

/** A city-news item of the shfb list; expanded is the list's own fold state. */
public class SSDTInfo {
	private String id;
	private String title;
	private String subtitle;
	private String image;
	private String origtext;
	private String timestamp;
	private boolean expanded;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getImage() {
		return image;
	}

	public String getOrigtext() {
		return origtext;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
