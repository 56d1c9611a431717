package mobi.welvoria.adapter.android.shsmy.po.community;

import java.util.List;

/** The grouped community list /live/society/list (and list2) answers. */
public class CommunityQueryResultInfo {
	private List<CommunityQueryResultItem> data;

	public List<CommunityQueryResultItem> getData() {
		return data;
	}
}
