/*
 * One page of reviews: total and current are strings, and rows is null unless something assigns
 * it.
 */
package mobi.welvoria.adapter.android.shsmy.po;

import java.util.List;

/** One page of an app's reviews. */
public class AppComments {
	private String total;
	private String current;
	private List<AppCommentInfo> rows;

	public String getTotal() {
		return total;
	}

	public String getCurrent() {
		return current;
	}

	public List<AppCommentInfo> getRows() {
		return rows;
	}
}
