/*
 * Opens CommunitySelectActivity with showView set and request code 1000, so the chosen community
 * comes back to the fragment's onActivityResult under that code.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.ui.community.CommunitySelectActivity;

class CommunitySelectClickListener implements
		View.OnClickListener {
	final CommunityFragment fragment;

	CommunitySelectClickListener(CommunityFragment communityFragment) {
		super();
		this.fragment = communityFragment;
	}

	public void onClick(View paramView) {
		// 选择按钮
		Intent localIntent = new Intent(this.fragment.getActivity(),
				CommunitySelectActivity.class);
		localIntent.putExtra("showView", true);
		this.fragment.startActivityForResult(localIntent, 1000);
	}
}
