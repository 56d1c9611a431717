/*
 * Pairs one question with its list of answers; either may be null, so check both before use.
 */
package mobi.welvoria.adapter.android.shsmy.po;

import java.util.List;

/** A question with its answers. */
public class QueInfoAndAnsListResult {
	private QuestionInfo question;
	private List<QueAnsInfo> answer;

	public QuestionInfo getQuestion() {
		return question;
	}

	public List<QueAnsInfo> getAnswer() {
		return answer;
	}
}
