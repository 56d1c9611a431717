/*
 * Drives the app's two push paths and its stored notification list under Robolectric, against the
 * server that Env.server() sets up when the class loads. Each test signs in first, because the
 * push token or device binding reaches the server during sign-in: loginToMain for the XG path and
 * loginThroughNewLogin for the Baidu one. The tests then feed messages through the push managers'
 * deliver and click calls and read whichever activity each message starts, using
 * Env.waitForNextActivity. runningTask rewrites the task list that the ActivityManager shadow
 * reports, and that list decides whether a Baidu message opens its page at once or goes through
 * the start screen. Delivered notifications are stored in NotificationDao, which the list test
 * counts against its own starting total.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.cache.CacheManager;

import java.time.Duration;
import java.util.Collections;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppWebActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.NewLoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.NotificationActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.NotificationListActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.WelcomeActivity;
import mobi.welvoria.apps.android.shsmy.phone.xg.db.NotificationDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages from the XG and Baidu stand-ins, and the stored notification list. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	static {
		// Runs when the class loads, so the server that the tests query through userField exists
		// before any activity is built.
		Env.server();
	}

	/**
	 * The Robolectric application shared by every test and helper. Its package name builds the
	 * ComponentName in runningTask, and it is the context for the DAO and the push token cache.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Signs in through Env, builds the main screen through a full setup(), then lets 2000 ms of
	 * queued work run so that token registration has finished before the caller asserts on the
	 * server.
	 */
	private MainActivity loginToMain() {
		Env.login("zhangsan", "abc12345");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Env.settle(2000);
		return main;
	}

	/** The task the phone reports as running, its base activity being the given class. */
	private void runningTask(String baseClass) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// Base and top are set to the same component, so the app sees the same class whichever of
		// the two fields it reads.
		task.baseActivity = task.topActivity = new ComponentName(app.getPackageName(), baseClass);
		// setTasks replaces the whole list with this single entry, so each call overrides the
		// previous one rather than adding to it.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	@Test
	public void xgRegistersTokenStoresNotificationAndActsOnItsId() {
		loginToMain();
		// The token held in the XG cache must be among the user's stored pushTokens, which shows
		// that sign-in registered it.
		assertTrue(Env.server().userField("zhangsan", "pushTokens").contains(CacheManager.getToken(app)));

		// Custom content as JSON. The later click routes msgId 1001 to the web screen, with msgUrl
		// as that screen's url extra.
		String page = "{\"msgId\":\"1001\",\"msgTitle\":\"停水\",\"msgUrl\":\"http://127.0.0.1/notice/1\"}";
		XGPushManager.deliverNotification(app, 11, "停水通知", "明日停水", page);
		// Lets the stored write land before the DAO page is read. getScrollData2(1, 10, null)
		// reads the first page of ten, and this notification is expected at index 0.
		Env.settle(300);
		assertEquals("停水通知", NotificationDao.getInstance(app).getScrollData2(1, 10, null).get(0).getTitle());
		XGPushManager.clickNotification(app, 11, "停水通知", "明日停水", page, 0);
		Intent web = Env.waitForNextActivity(3000);
		assertEquals(AppWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1/notice/1", web.getStringExtra("url"));
		// Besides opening the page, the click rewrites the stored row's status to "false".
		assertEquals("false", NotificationDao.getInstance(app).getScrollData2(1, 10, null).get(0).getStatus());

		// An id with no mapped action, 9999, must start nothing within 1000 ms.
		XGPushManager.clickNotification(app, 12, "未知", "未知", "{\"msgId\":\"9999\"}", 0);
		assertNull(Env.waitForNextActivity(1000));

		// A text message with id 2001 opens NotificationActivity straight away, with the message
		// body under the "content" extra.
		XGPushManager.deliverTextMessage(app, "社区通知", "周末活动", "{\"msgId\":\"2001\"}");
		Intent text = Env.waitForNextActivity(3000);
		assertEquals(NotificationActivity.class.getName(), text.getComponent().getClassName());
		assertEquals("周末活动", text.getStringExtra("content"));
	}

	@Test
	public void baiduBindsDeviceAndActsOnItsIdThroughMainScreen() {
		// Baidu binding happens on the older login screen, so this test signs in there; a
		// non-empty pushDevice field shows that the bind reached the server.
		loginThroughNewLogin();
		assertTrue(Env.server().userField("zhangsan", "pushDevice").length() > 0);

		// The app is not running: the message waits for the main screen, which opens the mail page.
		runningTask("com.android.launcher.Launcher");
		PushManager.deliverMessage(app, "新邮件", "{\"id\":\"3001\"}");
		Intent start = Env.waitForNextActivity(3000);
		assertEquals(WelcomeActivity.class.getName(), start.getComponent().getClassName());
		// Building MainActivity by hand plays the step the start screen leads to. Idling the main
		// looper for 1500 ms then runs the delayed handling of the waiting message.
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// The mail page, with the user's mail key and ID card, opens in the app's own web screen only.
		Intent mail = Env.waitForNextActivity(4000);
		assertEquals(AppActivity.class.getName(), mail.getComponent().getClassName());
		// The URL itself is the failure message, so a mismatch shows what the app actually built.
		assertTrue(mail.getStringExtra("webURL"), mail.getStringExtra("webURL").startsWith(AppConfig.mailUrl + "?username=zhangsan"));

		// The main screen is running: pages and texts open at once; an unknown id does nothing.
		runningTask(MainActivity.class.getName());
		// With the main screen as the running task, id 1001 opens the message's own url directly.
		PushManager.deliverMessage(app, "停电通知", "{\"id\":\"1001\",\"url\":\"http://127.0.0.1/notice/2\"}");
		Intent web = Env.waitForNextActivity(3000);
		assertEquals("http://127.0.0.1/notice/2", web.getStringExtra("url"));
		PushManager.deliverMessage(app, "周末活动", "{\"id\":\"2001\"}");
		// On this path the body of id 2001 arrives under the "message" extra, not "content" as on
		// the XG path.
		assertEquals("周末活动", Env.waitForNextActivity(3000).getStringExtra("message"));
		PushManager.deliverMessage(app, "未知", "{\"id\":\"9999\"}");
		assertNull(Env.waitForNextActivity(1000));
	}

	@Test
	public void notificationListShowsUnreadOpensAndDeletes() throws Exception {
		loginToMain();
		// Counts are taken relative to the rows that already exist, so the assertions hold
		// whatever the database held before.
		int before = NotificationDao.getInstance(app).getCount();
		// Null custom content stores a notification that has no page attached.
		XGPushManager.deliverNotification(app, 21, "缴费提醒", "本月水费", null);
		XGPushManager.deliverNotification(app, 22, "社区通知", "周末活动", null);
		Env.settle(300);
		NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.notification_list);
		assertEquals(before + 2, rows.getAdapter().getCount());
		// With a null convertView, getView builds a fresh row, so the red dot's visibility comes
		// from the adapter's current data and not from a recycled view.
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals(View.VISIBLE, first.findViewById(R.id.imageView_redCircle).getVisibility());

		String title = String.valueOf(((TextView) first.findViewById(R.id.title)).getText());
		// shadowOf(rows) clicks position 0. The started intent must carry that row's title, and
		// the rebuilt row afterwards hides its dot, which marks it as read.
		shadowOf(rows).performItemClick(0);
		Intent open = Env.waitForNextActivity(1000);
		assertEquals(title, open.getStringExtra("title"));
		assertTrue(Env.texts(Env.start(open).getWindow().getDecorView()).contains(title));
		assertEquals(View.INVISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.imageView_redCircle).getVisibility());

		// Calls the long-click listener directly for position 0; the confirmation dialog it shows
		// is then accepted through its positive button.
		rows.getOnItemLongClickListener().onItemLongClick(rows, first, 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Env.settle(100);
		assertEquals(before + 1, NotificationDao.getInstance(app).getCount());
		// The list view is looked up again, because the reload after the delete may replace what
		// the adapter holds.
		assertEquals(before + 1, ((ListView) list.findViewById(R.id.notification_list)).getAdapter().getCount());
		// Reloading the list after the delete keeps the screen's one receiver of new messages.
		int receivers = 0;
		// Counts the receivers registered for "newMessageArrived" by simple class name. A second
		// registration on reload would deliver each broadcast to both receivers.
		for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("newMessageArrived")))
			if (r.getClass().getSimpleName().equals("NotificationReceiver"))
				receivers++;
		assertEquals(1, receivers);
	}

	@Test
	public void baiduMessageWhileThePhoneReportsNoTaskOpensTheStartScreen() {
		loginThroughNewLogin();

		// Recent Android versions list no task of an app that is not running.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
		PushManager.deliverMessage(app, "新邮件", "{\"id\":\"3001\"}");
		assertEquals(WelcomeActivity.class.getName(), Env.waitForNextActivity(3000).getComponent().getClassName());
	}

	/** Signs zhangsan in on the older login screen, which starts Baidu push. */
	private static void loginThroughNewLogin() {
		// Enters the credentials into the login screen's fields and taps the button as a user
		// would. It waits up to 15000 ms and asserts only that some screen starts, not which one.
		// The further 1000 ms settle lets the push bind finish before callers read pushDevice.
		NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username_edit)).setText("zhangsan");
		((EditText) login.findViewById(R.id.password_edit)).setText("abc12345");
		login.findViewById(R.id.login_button).performClick();
		assertNotNull(Env.waitForNextActivity(15000));
		Env.settle(1000);
	}
}
