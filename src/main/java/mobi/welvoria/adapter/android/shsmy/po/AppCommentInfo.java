/*
 * Holds one review's author login, time, text and score; the time and the score are strings, so
 * callers must parse them.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** One review of an app. */
public class AppCommentInfo {
	private String userLoginname;
	private String reviewTime;
	private String comment;
	private String score;

	public String getUserLoginname() {
		return userLoginname;
	}

	public String getReviewTime() {
		return reviewTime;
	}

	public String getComment() {
		return comment;
	}

	public String getScore() {
		return score;
	}
}
