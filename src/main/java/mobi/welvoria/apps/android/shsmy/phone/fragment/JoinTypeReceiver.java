/*
 * On the join-type broadcast, stores the joinType extra as loginType. When the community tab
 * (index 1) is current and exists, it clears currentFragment and clicks that tab again.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "CommunityJoinType"广播：记下加入社区的方式并重新显示社区tab。
 */
class JoinTypeReceiver extends BroadcastReceiver {
	final NavigationFragment fragment;

	JoinTypeReceiver(NavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.loginType = intent.getStringExtra("joinType");
		if (fragment.currentIndex == 1 && fragment.communityTab != null) {
			fragment.currentFragment = "";
			fragment.communityTab.performClick();
		}
	}
}
