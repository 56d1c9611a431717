/*
 * Holds one question's id, title, time and username as strings; it has only getters, so nothing
 * here sets them and unset ones read null.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** A question shown on the interaction tab. */
public class ActionQuestionInfo {
	private String id;
	private String title;
	private String time;
	private String username;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getUsername() {
		return username;
	}
}
