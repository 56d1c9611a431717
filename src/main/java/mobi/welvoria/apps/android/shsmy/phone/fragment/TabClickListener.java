/*
 * Switches the navigation fragment's content area to the page for the tapped tab. Each page
 * fragment is created lazily and kept on NavigationFragment, added to frameLayoutContainer under a
 * fixed tag only once, then shown through showFragment within the same transaction. After the
 * commit, the tapped view is selected and currentIndex, switchFragment and currentFragment record
 * the new page.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 导航栏tab点击：创建或显示对应的fragment，隐藏其他的fragment。
 */
class TabClickListener implements View.OnClickListener {
	final NavigationFragment fragment;

	TabClickListener(NavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
		String tag;
		Fragment target;
		int index;
		// Tabs are matched by view identity, except the action tab, matched by id; any other view
		// falls through to the app store.
		if (v == fragment.portalTab) {
			index = 0;
			tag = "myPortalFragment";
			if (fragment.portalFragment == null) fragment.portalFragment = new MyPortalFragment();
			target = fragment.portalFragment;
		} else if (v == fragment.communityTab) {
			index = 1;
			// 已加入社区("2")显示社区页面，否则显示社区网页
			if (fragment.loginType == null || fragment.loginType.equals("2")) {
				tag = "communityFragment";
				if (fragment.communityFragment == null) fragment.communityFragment = new CommunityFragment();
				target = fragment.communityFragment;
			} else {
				tag = "communityWebViewFragment";
				if (fragment.webViewFragment == null) fragment.webViewFragment = new CommunityWebViewFragment();
				target = fragment.webViewFragment;
			}
		} else if (v == fragment.governmentTab) {
			index = 2;
			tag = "governmentFragment";
			if (fragment.governmentFragment == null) fragment.governmentFragment = new GovernmentFragment();
			target = fragment.governmentFragment;
		} else if (v.getId() == R.id.imgAction) {
			index = 3;
			tag = "actionFragment";
			if (fragment.actionFragment == null) fragment.actionFragment = new ActionFragment();
			target = fragment.actionFragment;
		} else {
			index = 4;
			tag = "appStoreFragment";
			if (fragment.appStoreFragment == null) fragment.appStoreFragment = new AppStoreFragment();
			target = fragment.appStoreFragment;
		}
		// Adding only when not yet added keeps one instance per tag; adding an already-added
		// fragment again would throw.
		if (!target.isAdded()) {
			ft.add(R.id.frameLayoutContainer, target, tag);
		}
		fragment.showFragment(tag, ft);
		ft.commit();
		v.setSelected(true);
		// Index order: 0 portal, 1 community, 2 government, 3 action, 4 app store.
		fragment.currentIndex = index;
		fragment.switchFragment(tag);
		fragment.currentFragment = tag;
	}
}
