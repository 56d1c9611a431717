/*
 * Robolectric tests that log into the event hub, run the services it starts by hand and push an
 * event notification. They then check the local database, whether a notification is posted and
 * where it leads. hub runs the services the hub asked for, push delivers a notification, runs the
 * fetch and completes the downloads, and openPhoto follows a map marker to the report and its
 * photo; every test calls hub before pushing or tapping.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;

import mobi.welvoria.apps.android.shsmy.phone.ioc.BMapActivity;
import mobi.welvoria.apps.android.shsmy.phone.ioc.ChoseActivity;
import mobi.welvoria.apps.android.shsmy.phone.ioc.NotificationDetailsActivity;
import mobi.welvoria.apps.android.shsmy.phone.ioc.ReportDetailActivity;
import mobi.welvoria.apps.android.shsmy.phone.ioc.SettingsActivity;
import mobi.welvoria.apps.android.shsmy.phone.ioc.client.XmppPush;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.RegularAttachment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.LocalDataService;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.ReportDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An IOC event push, from the push stand-in through the hub's event service to the notification, its detail map and photo; the hub's notification switch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IocTest.PlainWallpaperManager.class)
public class IocPushTest {
	static {
		// Runs Env.server() once when the class loads, before any test.
		Env.server();
	}

	/**
	 * The application context used for pushes and for the notification manager.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** The statics IocTest resets: the database helper, the downloads, local receivers and IOC settings. */
	@Before
	public void fresh() throws Exception {
		IocTest.fresh();
	}

	@After
	public void forgetLocalReceivers() throws Exception {
		// Hands the cleanup to IocTest after each test, mirroring the reset done in fresh.
		IocTest.forgetStatics();
	}

	/** Opens the hub, then creates the services it started as the system would (the event service bound to the downloads). */
	@SuppressWarnings("unchecked")
	private ChoseActivity hub() throws Exception {
		ChoseActivity hub = IocTest.hub("gaoba", "gaoba2024");
		// The download service is created directly and its binder is registered for its component,
		// so the hub's bind to it is answered by this instance.
		ReportDownloadService downloads = Robolectric.buildService(ReportDownloadService.class).create().get();
		ShadowApplication sa = shadowOf(RuntimeEnvironment.getApplication());
		sa.setComponentNameAndServiceForBindService(new ComponentName(hub, ReportDownloadService.class), downloads.onBind(null));
		// Takes each service the hub started: the local data service is created and sent one start
		// command, intent services have their intent handled on this thread, and any other class
		// is skipped.
		for (Intent i; (i = sa.getNextStartedService()) != null;) {
			Class<?> cls = Class.forName(i.getComponent().getClassName());
			if (cls == LocalDataService.class) {
				Robolectric.buildService(LocalDataService.class, i).create().startCommand(0, 1);
			} else if (IntentService.class.isAssignableFrom(cls)) {
				Robolectric.buildIntentService((Class<IntentService>) cls, i).create().handleIntent();
			}
		}
		Env.settle(500);
		return hub;
	}

	/** Pushes a notification for the event, runs the fetch and completes the downloads as the system's download manager would. */
	private void push(String eventId) throws Exception {
		// The event id goes into both the notification id and the page link.
		XmppPush.deliverNotification(app, "n" + eventId, "ioc", "城市事件", "人民广场地下通道积水", "http://127.0.0.1/ops/task/" + eventId + ".html");
		Env.settle(300);
		IocTest.runServices();
		Env.settle(1000);
		// Completes the downloads queued by the services that ran just before.
		Env.completeDownloads(app);
	}

	private java.util.List<Notification> posted() {
		// Every notification posted through the shadow notification manager so far.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void eventPushDownloadsTheEventAndItsNotificationOpensTheDetailMap() throws Exception {
		hub();
		push("11");
		RegularAttachment photo = IocTest.db().getRegularAttachDao().queryForId(51L);
		// Attachment 51 was saved under the event's own folder.
		assertTrue(photo.getFilePath(), photo.getFilePath().endsWith("/ioc/11/water.jpg"));
		assertEquals("-1", IocTest.db().getRegularEventDao().queryForId(11L).getStatus());
		assertEquals(1, posted().size());
		// Unwraps the notification's pending intent to the intent it would send.
		Intent open = shadowOf(posted().get(0).contentIntent).getSavedIntent();
		assertEquals(NotificationDetailsActivity.class.getName(), open.getComponent().getClassName());
		// The default of 0 makes a missing extra fail.
		assertEquals(11L, open.getLongExtra("KEY_EVENT_ID", 0));
		NotificationDetailsActivity details = Env.start(open);
		Env.settle(500);
		IocTest.runServices();
		// Taps the map at the given coordinates, where the event's marker is expected, and the
		// marker opens the report detail for event 11.
		IocTest.tapMap((MapView) details.findViewById(R.id.bmapView), 31.2310, 121.4740);
		Intent detail = Env.waitForNextActivity(2000);
		assertEquals(ReportDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("11", detail.getStringExtra("eventId"));
		openPhoto(detail);
	}

	/** Opens the event's detail from the marker's intent, lets its photo download and taps it. */
	private void openPhoto(Intent detailIntent) throws Exception {
		ReportDetailActivity detail = Env.start(detailIntent);
		Env.settle(1000);
		IocTest.runServices();
		Env.completeDownloads(detail);
		// View id 51 is the attachment id queried in the first test, and tapping the photo opens
		// it with a VIEW intent on the downloaded file.
		detail.findViewById(51).performClick();
		Intent view = Env.waitForNextActivity(2000);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getData().getPath(), view.getData().getPath().endsWith("/ioc/11/water.jpg"));
	}

	@Test
	public void detailPhotoOpensWhileTheHubsEventServiceRuns() throws Exception {
		// The same photo flow, reached from the hub's map menu rather than from a notification.
		shadowOf(hub()).clickMenuItem(R.id.menu_bmap);
		BMapActivity map = Env.start(Env.waitForNextActivity(2000));
		Env.settle(500);
		IocTest.runServices();
		IocTest.tapMap((MapView) map.findViewById(R.id.bmapView), 31.2310, 121.4740);
		openPhoto(Env.waitForNextActivity(2000));
	}

	@Test
	public void pushWithEventNotificationsSwitchedOffPostsNothing() throws Exception {
		shadowOf(hub()).clickMenuItem(R.id.menu_settings);
		SettingsActivity settings = Env.start(Env.waitForNextActivity(2000));
		ListView list = settings.getListView();
		// Taps the event notification row by its position, with no view passed and an id of 0.
		list.performItemClick(null, list.getPositionForView(Env.find(list, v -> v instanceof android.widget.TextView && "事件通知".contentEquals(((android.widget.TextView) v).getText()))), 0);
		push("11");
		// The event is still fetched and stored with the same status, but no notification is
		// posted.
		assertEquals("-1", IocTest.db().getRegularEventDao().queryForId(11L).getStatus());
		assertEquals(0, posted().size());
	}

	@Test
	public void pushForAnUnknownEventPostsNothing() throws Exception {
		hub();
		push("999");
		assertEquals(0, posted().size());
		// An event id the server does not know leaves the event table empty and posts nothing.
		assertEquals(0, IocTest.db().getRegularEventDao().countOf());
	}
}
