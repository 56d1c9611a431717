/*
 * Opens CSProviderListActivity for a tapped agency, handing over the agency and society code
 * through that activity's static fields and the names through intent extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.apps.android.shsmy.phone.ui.community.CSProviderListActivity;

class CommunityProviderItemClickListener implements
		AdapterView.OnItemClickListener {
	
	final CommunityFragment fragment;

	CommunityProviderItemClickListener(CommunityFragment communityFragment) {
		super();
		this.fragment = communityFragment;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// 列表项点击事件
		Intent localIntent = new Intent(this.fragment.getActivity(),
				CSProviderListActivity.class);
		// The static fields are set before startActivity, so they already hold this agency and
		// society code when the activity starts. The agency must not be null, because its name is
		// read for initSelected.
		CSProviderListActivity.selectedAgency = this.fragment.agencyAdapter
				.getAgency(paramInt);
		CSProviderListActivity.pendingSocietyCode = this.fragment.societyCode;
		localIntent.putExtra("initSelected",
				CSProviderListActivity.selectedAgency.getName());
		localIntent.putExtra("communityName", this.fragment.communityNameText
				.getText().toString());

		localIntent.putExtra("flag", true);
		this.fragment.startActivity(localIntent);
	}
}
