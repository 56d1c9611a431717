/*
 * Wraps one list of answer rows, which is null if nothing filled it.
 */
package mobi.welvoria.adapter.android.shsmy.po;

import java.util.List;

/** The user's own answers. */
public class MineAnsResult {
	private List<MineAnsInfo> rows;

	public List<MineAnsInfo> getRows() {
		return rows;
	}
}
