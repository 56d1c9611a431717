/*
 * Wraps one list of QuestionInfo rows, which is null if nothing filled it.
 */
package mobi.welvoria.adapter.android.shsmy.po;

import java.util.List;

/** The user's own questions. */
public class MineQueAnsResult {
	private List<QuestionInfo> rows;

	public List<QuestionInfo> getRows() {
		return rows;
	}
}
