/*
 * Holds one notice as six read-only String fields; time and image stay raw text, and any field is
 * null when absent.
 */
package mobi.welvoria.adapter.android.shsmy.po.community;

/** A community notice. */
public class NoticeDataInfo {
	private String id;
	private String title;
	private String time;
	private String author;
	private String content;
	private String image;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getAuthor() {
		return author;
	}

	public String getContent() {
		return content;
	}

	public String getImage() {
		return image;
	}
}
