/*
 * Holds a user's Q&A profile as four Strings and two ints, with getters only.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** The Q&A profile of a user. */
public class UserInfo4AnsAndQue {
	private String username;
	private String name;
	private String points;
	/**
	 * The two counts are ints and read 0 when absent; question_tatal is spelled as it stands, and
	 * so is its getter, getQuestion_tatal.
	 */
	private int answer_total;
	private int question_tatal;
	private String mailsessionid;

	public String getUsername() {
		return username;
	}

	public String getName() {
		return name;
	}

	public String getPoints() {
		return points;
	}

	public int getAnswer_total() {
		return answer_total;
	}

	public int getQuestion_tatal() {
		return question_tatal;
	}

	public String getMailsessionid() {
		return mailsessionid;
	}
}
