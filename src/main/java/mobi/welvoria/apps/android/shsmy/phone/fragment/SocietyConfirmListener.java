/*
 * On confirm, closes the join dialog and switches the fragment to the chosen community without
 * joining it. The title becomes the county plus the suffix, currentCommunityCode is set, and
 * reloadCommunity runs.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.shsmy.po.community.CommunityLatLngInfo;

/**
 * 切换到所选社区并刷新。
 */
class SocietyConfirmListener implements DialogInterface.OnClickListener {
	
	final CommunityFragment fragment;
	
	final CommunityLatLngInfo info;
	
	
	SocietyConfirmListener(CommunityFragment fragment, CommunityLatLngInfo info) {
		this.fragment = fragment;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// 关闭对话框。
		fragment.joinDialog.dismiss();

		String county_name = info.getCounty();
		String communityCode = info.getSocietyCode();
		
		// 刷新社区标题。
		String title;
		if (county_name.length() == 0) title = "智慧社区";
		else title = county_name + "智慧社区";
		// Unlike JoinCommunityHandler, this leaves communityCode, joinStatus and the saved user
		// data untouched.
		fragment.titleView.setText(title);
		
		// 设置当前社区代码。
		fragment.currentCommunityCode = communityCode;
		
		// 刷新社区。
		fragment.reloadCommunity();
	}
}
