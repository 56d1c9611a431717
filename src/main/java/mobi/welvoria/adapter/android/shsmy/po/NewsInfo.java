/*
 * Holds one news item as seven read-only String fields; image and timestamp stay raw text, and any
 * field is null when absent, so callers parse or check them themselves.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** A news item of the news lists. */
public class NewsInfo {
	private String id;
	private String title;
	private String subtitle;
	private String image;
	private String text;
	private String from;
	private String timestamp;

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

	public String getText() {
		return text;
	}

	public String getFrom() {
		return from;
	}

	public String getTimestamp() {
		return timestamp;
	}
}
