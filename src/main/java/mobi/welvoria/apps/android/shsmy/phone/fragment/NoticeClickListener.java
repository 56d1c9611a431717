/*
 * Opens the notice whose NoticeDataInfo is set as the clicked view's tag, passing its id to the
 * fragment's openNotice. Views without a tag are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.community.NoticeDataInfo;

/**
 * 通知点击处理函数。
 */
class NoticeClickListener implements View.OnClickListener {

	final CommunityFragment fragment;
	
	
	NoticeClickListener(CommunityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		NoticeDataInfo tag = (NoticeDataInfo) v.getTag();
		if (tag != null) {
			String id = tag.getId();
			
			fragment.openNotice(id);
		}
	}
}
