/*
 * Holds one question as ten String fields. id, title, createtime and class_name have setters, so
 * code can build or adjust a question; the other six are read-only.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** A question of the Q&A lists. */
public class QuestionInfo {
	private String id;
	private String title;
	private String content;
	private String createtime;
	/**
	 * finished, points and answer_count are text that callers must parse or compare, and each is
	 * null when absent.
	 */
	private String finished;
	private String username;
	private String class_name;
	private String points;
	private String answer_count;
	private String portrait_question;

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

	public String getContent() {
		return content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getFinished() {
		return finished;
	}

	public String getUsername() {
		return username;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public String getPoints() {
		return points;
	}

	public String getAnswer_count() {
		return answer_count;
	}

	public String getPortrait_question() {
		return portrait_question;
	}
}
