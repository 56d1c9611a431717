package mobi.welvoria.adapter.android.shsmy.po;

/** An activity of the interaction tab. */
public class InteractionActionInfo {
	private String id;
	private String title;
	private String time;
	private String headpic;
	private String username;
	private String haspic;
	private String hasmusic;
	private String hasvideo;
	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getHeadpic() {
		return headpic;
	}

	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getHaspic() {
		return haspic;
	}

	public void setHaspic(String haspic) {
		this.haspic = haspic;
	}

	public String getHasmusic() {
		return hasmusic;
	}

	public void setHasmusic(String hasmusic) {
		this.hasmusic = hasmusic;
	}

	public String getHasvideo() {
		return hasvideo;
	}

	public void setHasvideo(String hasvideo) {
		this.hasvideo = hasvideo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
