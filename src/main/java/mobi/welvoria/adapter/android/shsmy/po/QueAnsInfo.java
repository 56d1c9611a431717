/*
 * Holds one answer as six read-only String fields, each null when absent.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** An answer to a question. */
public class QueAnsInfo {
	private String id;
	private String username;
	private String body;
	private String createtime;
	/**
	 * goodanswer is text, not a boolean, so callers compare its contents.
	 */
	private String goodanswer;
	private String portrait_answer;

	public String getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getBody() {
		return body;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getGoodanswer() {
		return goodanswer;
	}

	public String getPortrait_answer() {
		return portrait_answer;
	}
}
