/*
 * Turns get_notification messages into status-bar notifications. Each message carries a Bundle
 * with an id, API key, title, text and URI. Settings in client_preferences decide whether anything
 * is posted and whether a toast, sound and vibration go with it. Tapping a notification opens
 * NotificationDetailsActivity with the event id parsed from the URI. Every notification gets a
 * random id, so each stands on its own rather than replacing the last.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.Random;

import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;

public class NotificationHandler extends Handler {
	
	private static final String TAG = NotificationHandler.class.getSimpleName();
	
	private static int MOOD_NOTIFICATIONS = R.layout.abs__action_bar_home;

	/**
	 * Seeded from the clock; supplies both the request code and the notification id for each
	 * notification.
	 */
	private static final Random random = new Random(System
			.currentTimeMillis());

	private Context context;

	private NotificationManager mNM;

	private SharedPreferences sharedPrefs;

	public NotificationHandler(Context cntxt) {
		this.context = cntxt;
		this.sharedPrefs = this.context.getSharedPreferences(
				"client_preferences", Context.MODE_PRIVATE);
		this.mNM = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * When a key is absent, notifications, sound and vibration default to on and the toast
	 * defaults to off.
	 */
	private boolean isNotificationEnabled() {
		return this.sharedPrefs.getBoolean(
				"settings_nofification_enabled", true);
	}

	private boolean isNotificationSoundEnabled() {
		return this.sharedPrefs.getBoolean(
				"SETTINGS_SOUND_ENABLED", true);
	}

	private boolean isNotificationToastEnabled() {
		return this.sharedPrefs.getBoolean(
				"SETTINGS_TOAST_ENABLED", false);
	}

	private boolean isNotificationVibrateEnabled() {
		return this.sharedPrefs.getBoolean(
				"SETTINGS_VIBRATE_ENABLED",
				true);
	}

	@Override
	public void handleMessage(Message message) {
		// Only get_notification messages post anything, and only when MaskUtil.isValid accepts the
		// URI.
		if (message.what == R.id.get_notification) {
			Bundle bundle = message.getData();
			final String id = bundle
					.getString("NOTIFICATION_ID");
			final String apiKey = bundle
					.getString("NOTIFICATION_API_KEY");
			final String title = bundle
					.getString("NOTIFICATION_TITLE");
			final String desc = bundle
					.getString("NOTIFICATION_MESSAGE");
			final String uri = bundle
					.getString("NOTIFICATION_URI");
			if (MaskUtil.isValid(uri)) {
				this.notify(id, apiKey, title, desc, uri);
			}
		} else if (message.what == R.id.id_devicelocator_service_started) {
		}
	}

	public void notify(String id, String apiKey, String title,
			String description, String uri) {
		Log.d(TAG, "notify()...");
		Log.d(TAG, "notificationId=" + id);
		// The API key's value is never written to the log; only "***" or null appears.
		Log.d(TAG, "notificationApiKey=" + (apiKey == null ? null : "***"));
		Log.d(TAG, "notificationTitle=" + title);
		Log.d(TAG, "notificationMessage=" + description);
		Log.d(TAG, "notificationUri=" + uri);
		if (isNotificationEnabled()) {
			if (isNotificationToastEnabled()) {
				Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
			}
			Notification notification = new Notification(
					R.drawable.circle_button, description, System
							.currentTimeMillis());
			// Lights are always on, sound and vibration are added per setting, and auto-cancel
			// removes the notification once tapped.
			notification.defaults = Notification.DEFAULT_LIGHTS;
			if (isNotificationSoundEnabled()) {
				notification.defaults = notification.defaults
						| Notification.DEFAULT_SOUND;
			}
			if (isNotificationVibrateEnabled()) {
				notification.defaults = notification.defaults
						| Notification.DEFAULT_VIBRATE;
			}
			notification.flags = notification.flags
					| Notification.FLAG_AUTO_CANCEL;
			Intent intent = new Intent(this.context,
					NotificationDetailsActivity.class);
			intent.putExtra("NOTIFICATION_ID", id);
			intent.putExtra("NOTIFICATION_API_KEY",
					apiKey);
			intent.putExtra("NOTIFICATION_TITLE", title);
			intent.putExtra("NOTIFICATION_MESSAGE",
					description);
			intent.putExtra("NOTIFICATION_URI", uri);
			// A new-task flag is required because the handler's context is not necessarily an
			// activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

			// The short file name taken from the URI must be a decimal number, or Long.parseLong
			// throws before anything is posted. NotificationDetailsActivity reads this value as
			// its event id.
			intent.putExtra( "KEY_EVENT_ID", Long.parseLong( Utils.getShortFileNameFromPath( uri)));
			// A distinct request code stops FLAG_UPDATE_CURRENT from merging this PendingIntent
			// with an earlier one, so each keeps its own extras. A repeated random value would
			// replace the older notification.
			int rint = random.nextInt();
			Log.d(TAG, "Notificaitons id disabled." + rint);
			PendingIntent pending = PendingIntent.getActivity(this.context,
					rint, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// Sets the title and text shown in the expanded notification, plus the intent fired
			// when it is tapped.
			notification.setLatestEventInfo(context,
					title, description, pending);
			this.mNM.notify(rint, notification);
		} else {
			Log.w(TAG, "Notificaitons disabled.");
		}
	}
}
