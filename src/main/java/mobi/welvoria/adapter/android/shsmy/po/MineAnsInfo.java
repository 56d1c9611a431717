/*
 * Holds one answer row as eight read-only String fields.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** One of the user's answers, with its question. */
public class MineAnsInfo {
	/**
	 * All fields, times included, are text and null when absent; with no setters, only
	 * deserialization or reflection fills them.
	 */
	private String id;
	private String title;
	private String createtime;
	/**
	 * The underscore stays in the accessor name: getClass_name.
	 */
	private String class_name;
	private String username;
	private String showanswerid;
	private String showanswerbody;
	private String showanswertime;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getClass_name() {
		return class_name;
	}

	public String getUsername() {
		return username;
	}

	public String getShowanswerid() {
		return showanswerid;
	}

	public String getShowanswerbody() {
		return showanswerbody;
	}

	public String getShowanswertime() {
		return showanswertime;
	}
}
