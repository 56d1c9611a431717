/*
 * On confirm, passes the county, name and society code of the CommunityLatLngInfo given at
 * construction to the fragment's showSocietyDialog; the dialog and button index are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.shsmy.po.community.CommunityLatLngInfo;

/**
 * 确认所选社区的处理。
 */
class CountyConfirmListener implements DialogInterface.OnClickListener {
	
	final CommunityFragment fragment;
	
	final CommunityLatLngInfo info;
	
	
	CountyConfirmListener(CommunityFragment fragment, CommunityLatLngInfo info) {
		this.fragment = fragment;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.showSocietyDialog(info.getCounty(), info.getName(), info.getSocietyCode());
	}
}
