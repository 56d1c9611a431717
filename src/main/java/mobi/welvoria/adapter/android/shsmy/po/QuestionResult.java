/*
 * Wraps a single list of questions, which is null if nothing filled it.
 */
package mobi.welvoria.adapter.android.shsmy.po;

import java.util.List;

/** A page of questions. */
public class QuestionResult {
	private List<QuestionInfo> list;

	public List<QuestionInfo> getList() {
		return list;
	}
}
