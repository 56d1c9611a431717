package mobi.welvoria.adapter.android.shsmy.po;

/** An answer to a question. */
public class QueAnsInfo {
	private String id;
	private String username;
	private String body;
	private String createtime;
	private String goodanswer;
	private String portrait_answer;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getGoodanswer() {
		return goodanswer;
	}

	public String getPortrait_answer() {
		return portrait_answer;
	}
}
