/*
 * On the community-changed broadcast, clears loginType, removes both loaded community fragments in
 * one transaction and drops their references. It then clicks the community tab again if that tab
 * (index 1) is current, so the tab is built anew.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

/**
 * "CommunityIsChanged"广播：清掉已载入的社区页面，下次显示时按新社区重新载入。
 */
class ChangedReceiver extends BroadcastReceiver {
	final NavigationFragment fragment;

	ChangedReceiver(NavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The broadcast can arrive after the fragment is detached, and the fragment manager cannot
		// be used then.
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.loginType = null;
		FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
		if (fragment.communityFragment != null) {
			ft.remove(fragment.communityFragment);
			fragment.communityFragment = null;
		}
		if (fragment.webViewFragment != null) {
			ft.remove(fragment.webViewFragment);
			fragment.webViewFragment = null;
		}
		ft.commit();
		if (fragment.currentIndex == 1) {
			fragment.currentFragment = "";
			fragment.communityTab.performClick();
		}
	}
}
