/*
 * Hides the keyboard and opens CSProviderListActivity with the typed keyword, or shows a prompt
 * toast when the search box is empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.ui.community.CSProviderListActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class CommunitySearchClickListener implements
		View.OnClickListener {
	
	final CommunityFragment fragment;

	CommunitySearchClickListener(CommunityFragment communityFragment) {
		super();
		this.fragment=communityFragment;
	}

	public void onClick(View paramView) {
		// 跳转到物业服务商列表
		this.fragment.inputMethodManager
				.hideSoftInputFromWindow(this.fragment.getActivity()
						.getWindow().getDecorView().getWindowToken(), 0);
		String str = this.fragment.searchEdit.getText().toString();
		// Only an exactly empty string counts as missing; whitespace-only text is searched as
		// typed.
		if (str.equalsIgnoreCase("")) {
			if (this.fragment.getActivity() != null)
				SingleToastUtil.makeToast(this.fragment.getActivity(), "请输入关键字查询",
						Toast.LENGTH_LONG).show();
		} else {
			Intent localIntent = new Intent(this.fragment.getActivity(),
					CSProviderListActivity.class);
			// Clearing selectedAgency stops an agency from an earlier list tap being carried into
			// this keyword search; the society code is still passed through the static field.
			CSProviderListActivity.selectedAgency = null;
			CSProviderListActivity.pendingSocietyCode = this.fragment.societyCode;
			localIntent.putExtra("keyword", str);
			this.fragment.startActivity(localIntent);
		}
	}
}
