package mobi.welvoria.adapter.android.shsmy.po;

import java.util.List;

/** The answers to a question. */
public class QueAnsInfoResult {
	private List<QueAnsInfo> rows;

	public List<QueAnsInfo> getRows() {
		return rows;
	}
}
