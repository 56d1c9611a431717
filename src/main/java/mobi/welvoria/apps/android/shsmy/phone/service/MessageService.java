/*
 * An Android service that, when created, sets the process-wide running flag, gets the notification
 * manager and builds a notification whose tap reopens MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 * It also starts a ServiceWatchdog thread that receives this service. Binding returns a
 * ServiceBinder built on this service. On destroy it cancels notification id 9 and clears the
 * flag, so the static fields reflect the service's life between onCreate and onDestroy.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class MessageService extends Service
{
  public static NotificationManager notificationManager;
  public static boolean running = false;
  public static String actionNewMessage = "action_message_new";
  public static String syncKey = "sync_key";
  private Notification notification;
  private String textPrefix = "您有新的";
  private String tickerText = "您有新消息";
  private final IBinder binder = new ServiceBinder(this);

  public IBinder onBind(Intent intent)
  {
    return this.binder;
  }

  public void onCreate()
  {
    super.onCreate();
    Log.d("MessageService", "onCreate");
    running = true;
    notificationManager = (NotificationManager)getSystemService("notification");
    this.notification = new Notification(R.drawable.ic_launcher, this.tickerText, System.currentTimeMillis());
    Intent localIntent = new Intent(this, MainActivity.class);
    localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    PendingIntent localPendingIntent = PendingIntent.getActivity(this, 0, localIntent, 134217728);
    this.notification.flags = 16;
    this.notification.contentIntent = localPendingIntent;
    // Each onCreate starts a new watchdog thread.
    new Thread(new ServiceWatchdog(this)).start();
  }
  
  public void onDestroy()
  {
    Log.d("MessageService", "onDestroy");
    try
    {
      // A failure here is swallowed, so the running flag is still cleared and super.onDestroy
      // still runs.
      notificationManager.cancel(9);
    }
    catch (Exception localException)
    {
    }
    running = false;
    super.onDestroy();
  }
}
