package mobi.welvoria.apps.android.shsmy.phone.utils;

/**
 * A download task kept by DownloadManagerUtil. The fields carry the download's values under
 * general names: width is the DownloadManager status, height the "state" column, timestamp the
 * download id, url the file name shown, category/description the local uri and file name.
 */
public class MediaItem {
	private String content;
	private String thumbnail;
	private String url;
	private String source;
	private long timestamp;
	private int width;
	private int height;
	private String title;
	private String description;
	private long startTime;
	private long endTime;
	private String category;

	public void setContent(String content) {
		this.content = content;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
