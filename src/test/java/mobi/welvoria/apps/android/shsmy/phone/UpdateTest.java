package mobi.welvoria.apps.android.shsmy.phone;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.welvoria.mobile.base.core.service.update.UpdateService;

import java.io.File;

import mobi.welvoria.apps.android.shsmy.phone.ui.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Self-update: a newer version on the server is offered, downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	static {
		Env.server();
	}

	@After
	public void resetVersion() {
		Env.server().setLatestVersion("1.0", "", false);
	}

	@Test
	public void updateNowDownloadsPackageWithProgressNotification() throws Exception {
		Env.server().setLatestVersion("9.9", "修复问题", false);
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		Env.settle(3000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("9.9"));
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());

		// The stand-in server answers under its own lock: holding it while the service starts keeps the download
		// (and the finish that cancels the notification) from being handled in the start's own looper idle.
		synchronized (Env.server()) {
			Robolectric.buildService(UpdateService.class, start).create();
		}
		String body = "stand-in apk app-9.9.apk";
		File apk = new File(UpdateService.INSTALL_DIR, "app-9.9.apk");
		for (long end = System.currentTimeMillis() + 10000; apk.length() < body.length() && System.currentTimeMillis() < end;)
			Thread.sleep(50);
		assertEquals(body.length(), apk.length());

		// The download is done; the main thread now shows its steps in turn, the first being the notification.
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		while (shadowOf(nm).getNotification(UpdateService.NOTIFICATION_ID) == null && !main.isIdle())
			main.runOneTask();
		Notification shown = shadowOf(nm).getNotification(UpdateService.NOTIFICATION_ID);
		assertTrue(String.valueOf(shadowOf(shown).getContentText()).contains("正在准备下载"));

		Env.settle(300);
		Intent finished = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> UpdateService.WELVORIA_UPDATE_ACTION.equals(i.getAction())).reduce((a, b) -> b).get();
		assertEquals(UpdateService.DOWNLOAD_FINISHED, finished.getIntExtra("what", 0));
		Intent install = Env.waitForNextActivity(1000);
		assertEquals("application/vnd.android.package-archive", install.getType());
	}
}
