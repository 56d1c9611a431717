/*
 * Holds one activity as nine String fields with getters only, so only deserialization or
 * reflection fills them; SurveyInfo inherits every one of them.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** An activity of the interaction tab. */
public class InteractionActionInfo {
	private String id;
	private String title;
	private String time;
	private String headpic;
	private String username;
	/**
	 * haspic, hasmusic and hasvideo are text rather than booleans, so callers compare their
	 * contents; each is null when absent.
	 */
	private String haspic;
	private String hasmusic;
	private String hasvideo;
	private String url;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getHeadpic() {
		return headpic;
	}

	public String getUsername() {
		return username;
	}

	public String getHaspic() {
		return haspic;
	}

	public String getHasmusic() {
		return hasmusic;
	}

	public String getHasvideo() {
		return hasvideo;
	}

	public String getUrl() {
		return url;
	}
}
