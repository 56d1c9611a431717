/*
 * Long-running host for LocalDataReceiver. onCreate registers the receiver for the package's
 * broadcast action with the default category, opens EventDatabaseHelper and binds to
 * ReportDownloadService, whose Messenger the receiver uses to request downloads. onDestroy undoes
 * the registration and the binding, and sendNotification is how the receiver finally hands on a
 * stored notification Bundle.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;

import mobi.welvoria.apps.android.shsmy.phone.ioc.NotificationHandler;
import mobi.welvoria.apps.android.shsmy.phone.ioc.db.EventDatabaseHelper;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class LocalDataService extends Service {
	// a tag for logging
	static final String TAG = LocalDataService.class.getSimpleName();
	EventDatabaseHelper db;
	
	boolean mIsBound;
	/**
	 * Set when the bind to ReportDownloadService connects and cleared if that connection is lost;
	 * null before the first connection.
	 */
	Messenger mService = null;
	
	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			mService = new Messenger(service);
		}

		public void onServiceDisconnected(ComponentName className) {
			mService = null;
		}
	};
	
	@Override
	public IBinder onBind(Intent intent) {
		// a client can't bind to it, so just return null
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// register the BroadcastReceiver to accept any Broadcast Intents that
		// we send through LocalBroadcastManager
        IntentFilter filter = new IntentFilter("mobi.welvoria.apps.android.shsmy.phone.ioc.BROADCAST");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        mLocalDataReceiver = new LocalDataReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(
        		mLocalDataReceiver, filter);
        
        
        db = new EventDatabaseHelper(this);
        doBindService();
	}
	
	private LocalDataReceiver mLocalDataReceiver;

	@Override
	public void onDestroy() {
		if(mLocalDataReceiver != null){
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					mLocalDataReceiver);
			mLocalDataReceiver = null;
		}
		doUnbindService();
		super.onDestroy();
	}

	/**
	 * Starting does nothing beyond keeping the service alive; START_STICKY has the system recreate
	 * it after it is killed, which runs onCreate again and re-registers the receiver.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// if we get killed, restart
		return START_STICKY;
	}
	final void sendNotification(Bundle data){
		// sendToTarget delivers the data, with what set to get_notification, to a new
		// NotificationHandler built around this service.
		Message msg = Message.obtain(new NotificationHandler(this),
				R.id.get_notification);
		msg.setData(data);
		msg.sendToTarget();
	}
	void doBindService(){
		bindService(new Intent(this, ReportDownloadService.class), mConnection,  Context.BIND_AUTO_CREATE);
		// Recorded as bound as soon as bindService is called, so doUnbindService unbinds once and
		// any later call does nothing.
		mIsBound = true;
	}
	void doUnbindService(){
		if (mIsBound) {
			unbindService(mConnection);
			mIsBound = false;
		}
	}

}
