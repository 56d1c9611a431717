// Stand-in for the IOC event push (an XMPP notification client, server port setting "server_xmpp_portname").
// deliverNotification hands a pushed notification (id, api key, title, message, uri whose file-name stem is the
// event id) to the app as the client does: a local broadcast "...ioc.BROADCAST" with the action get_notification
// and the notification bundle, which LocalDataService's receiver reads while the service runs.
package mobi.welvoria.apps.android.shsmy.phone.ioc.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class XmppPush {
	public static final String ACTION = "mobi.welvoria.apps.android.shsmy.phone.ioc.client.ACTION";
	public static final String BUNDLE_DATA = "mobi.welvoria.apps.android.shsmy.phone.ioc.client.BUNDLE_DATA";

	public static boolean deliverNotification(Context context, String id, String apiKey, String title, String message, String uri) {
		Bundle data = new Bundle();
		data.putString("NOTIFICATION_ID", id);
		data.putString("NOTIFICATION_API_KEY", apiKey);
		data.putString("NOTIFICATION_TITLE", title);
		data.putString("NOTIFICATION_MESSAGE", message);
		data.putString("NOTIFICATION_URI", uri);
		Intent intent = new Intent("mobi.welvoria.apps.android.shsmy.phone.ioc.BROADCAST").addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra(ACTION, R.id.get_notification).putExtra(BUNDLE_DATA, data);
		return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
