/*
 * Wraps LocalBroadcastManager so services can report a status code, and optionally a Bundle, to
 * receivers in the same process.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.google.inject.Inject;

/**
 * Sends the IOC status codes as local broadcasts (action "...ioc.BROADCAST").
 */
public class BroadcastNotifier {

	private final LocalBroadcastManager mBroadcaster;

	/**
	 * Guice can inject this constructor; EventFetchService also calls it directly.
	 */
	@Inject
	public BroadcastNotifier(Context context) {
		mBroadcaster = LocalBroadcastManager.getInstance(context);
	}

	public void broadcastIntentWithState(int status) {
		broadcastIntentWithMessage(status, null);
	}

	public void broadcastIntentWithMessage(int status, Bundle data) {
		Intent localIntent = new Intent("mobi.welvoria.apps.android.shsmy.phone.ioc.BROADCAST");
		// Only receivers whose filter names this action and the default category get the intent.
		localIntent.addCategory(Intent.CATEGORY_DEFAULT);
		localIntent.putExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.ACTION", status);
		// Without data, receivers find no bundle extra at all rather than an empty one.
		if (data != null) {
			localIntent.putExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.BUNDLE_DATA", data);
		}
		mBroadcaster.sendBroadcast(localIntent);
	}
}
