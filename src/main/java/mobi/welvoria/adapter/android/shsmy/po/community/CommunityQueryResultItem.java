package mobi.welvoria.adapter.android.shsmy.po.community;

import java.util.List;

/** One group of communities under a label (a letter, or a category for the filters). */
public class CommunityQueryResultItem {
	private String lb;
	private List<CommunityInfo> list;

	public String getLb() {
		return lb;
	}

	public List<CommunityInfo> getList() {
		return list;
	}
}
