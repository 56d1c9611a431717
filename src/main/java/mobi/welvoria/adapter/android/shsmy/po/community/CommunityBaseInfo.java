/*
 * Wraps a single CommunityInfo under data, which is null when absent.
 */
package mobi.welvoria.adapter.android.shsmy.po.community;

/** A community's details (/live/society/detail). */
public class CommunityBaseInfo {
	private CommunityInfo data;

	public CommunityInfo getData() {
		return data;
	}
}
