/*
 * On any broadcast it receives, makes the navigation fragment's topImage visible; it never hides
 * it, and does nothing while topImage is null.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * "ShowXJWC"广播：在社区tab上显示红点。
 */
class ShowXjwcReceiver extends BroadcastReceiver {
	final NavigationFragment fragment;

	ShowXjwcReceiver(NavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.topImage != null) {
			fragment.topImage.setVisibility(View.VISIBLE);
		}
	}
}
