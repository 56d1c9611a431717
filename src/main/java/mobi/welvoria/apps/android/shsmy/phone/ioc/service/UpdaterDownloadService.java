/*
 * Runs each start request on its own background looper and leaves the transfer to the system
 * DownloadManager. onCreate must build the worker thread, handler, broadcaster and completion
 * receiver before any start request arrives, and onDestroy stops the looper and unregisters the
 * receiver. onStartCommand only passes the intent to UpdaterServiceHandler as the message object.
 * onHandleIntent broadcasts failure and stops the service when the URL extra is missing; otherwise
 * it enqueues the download.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * Downloads an app update (extra "DOWNLOAD_UPDATER_URL") with the DownloadManager; the result is
 * broadcast by DownloadCompleteReceiver as updater_download_successed / _failed.
 */
public class UpdaterDownloadService extends Service {

	DownloadManager dm;
	BroadcastNotifier mBroadcaster;
	private Looper mServiceLooper;
	private UpdaterServiceHandler mServiceHandler;
	private DownloadCompleteReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		HandlerThread thread = new HandlerThread("UpdaterDownloadService");
		thread.start();
		mServiceLooper = thread.getLooper();
		mServiceHandler = new UpdaterServiceHandler(this, mServiceLooper);
		dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		mBroadcaster = new BroadcastNotifier(this);
		receiver = new DownloadCompleteReceiver(this);
		registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Message msg = mServiceHandler.obtainMessage();
		msg.obj = intent;
		mServiceHandler.sendMessage(msg);
		// The service is not restarted after its process is killed unless start requests are still
		// pending.
		return START_NOT_STICKY;
	}

	void onHandleIntent(Intent intent) {
		String url = intent.getStringExtra("DOWNLOAD_UPDATER_URL");
		if (url == null) {
			mBroadcaster.broadcastIntentWithState(R.id.updater_download_failed);
			stopSelf();
			return;
		}
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
		dm.enqueue(request);
	}

	@Override
	public void onDestroy() {
		mServiceLooper.quit();
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
