/*
 * Relays local broadcasts to MessageFragment: when the intent's ACTION extra equals
 * R.id.REFRESHVIEW, the fragment clears and reloads its list.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MessageCommonReceiver extends BroadcastReceiver {
	final MessageFragment fragment;

	MessageCommonReceiver(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra gives 0, which never matches a resource id, so nothing happens.
		int action = intent.getIntExtra(
				"mobi.welvoria.apps.android.shsmy.phone.ioc.client.ACTION", 0);
		if (action == R.id.REFRESHVIEW) {
			fragment.refreshView();
		}
	}
}
