/*
 * Wraps the list of notices under data; it is null if nothing filled it.
 */
package mobi.welvoria.adapter.android.shsmy.po.community;

import java.util.List;

/** A community's notices (/live/notice/detail2). */
public class CommunityNoticeInfo {
	private List<NoticeDataInfo> data;

	public List<NoticeDataInfo> getData() {
		return data;
	}
}
