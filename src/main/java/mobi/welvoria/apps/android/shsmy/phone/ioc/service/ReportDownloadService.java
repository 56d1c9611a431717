/*
 * Downloads event attachments on a worker thread using the system DownloadManager. Clients bind
 * and send a Message whose obj is an Intent carrying DOWNLOAD_DATA. ServiceHandler passes that
 * Intent to onHandleIntent on the HandlerThread, which either enqueues a download into the event's
 * directory or, if the file is already there, reports success at once. Completion arrives as the
 * DownloadManager broadcast, and the receiver turns it into download_successed or download_failed
 * carrying the attachment id recovered from the download's description. All results go out through
 * BroadcastNotifier.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.google.inject.Inject;

import java.io.File;
import java.io.IOException;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.TaskAttachment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.LogUtil;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;

import roboguice.service.RoboService;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class ReportDownloadService extends RoboService {
	private static final String LOGTAG = LogUtil.makeLogTag(ReportDownloadService.class);
	@Inject BroadcastNotifier mBroadcaster;
	private String mName = "DownloadService";
	/**
	 * Set once in onCreate; onHandleIntent runs only on this looper's thread, one request at a
	 * time.
	 */
	private volatile ServiceHandler mServiceHandler;
	private volatile Looper mServiceLooper;
	private Messenger mMessenger;
	DownloadManager dm ;
	// receives the download complete broadcasts of the DownloadManager
	private BroadcastReceiver downloadBroadcastReceiver;
	private long enqueue = -1l;
	
	/**
	 * Service binder handler
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// Relies on onCreate having created mMessenger, which the service lifecycle runs before
		// any bind.
		return mMessenger.getBinder();
	}

	
	/**
	 * If service not started, created, if started, do nothing
	 */
	@Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("IntentService[" + mName + "]");
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(this, mServiceLooper);
        mMessenger = new Messenger(mServiceHandler);
        dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        registerDownloadService();
    }

    /**
     * Clean up the *worker* thread, not this service
     */
    @Override
    public void onDestroy() {
        // Quitting the looper ends the worker thread; unregistering stops completion broadcasts
        // from reaching a destroyed service.
        mServiceLooper.quit();
        unregisterReceiver(downloadBroadcastReceiver);
        super.onDestroy();
    }

	/**
	 * receive file info, download the attachment with the DownloadManager, or
	 * report it as downloaded if the file already exists locally
	 */
	protected void onHandleIntent(Intent intent) {
		Log.i(LOGTAG, "DownloadService onHandleIntent...");
		TaskAttachment attachment = (TaskAttachment) intent.getSerializableExtra("DOWNLOAD_DATA");
		String url = Utils.getSecureRequestURL(this, "/ops/taskfile/"+attachment.getId());
		String eventId = String.valueOf(attachment.getEventId());
		String title = attachment.getTitle();
		
	    // destination file inside the base directory of the event
	    String eventBaseDir = Utils.getEventBaseDir(eventId);
		File file = new File(eventBaseDir, title);
		// Rejects titles that resolve outside the event directory, reporting download_failed so
		// the receiver still counts the attachment as done.
		if(!isInsideDir(new File(eventBaseDir), file)){
			Log.e(LOGTAG, "attachment file name outside of event directory: " + title);
			Bundle data = new Bundle();
			data.putLong("DOWNLOAD_RESULT_ID", attachment.getId());
			mBroadcaster.broadcastIntentWithMessage(R.id.download_failed, data);
			return;
		}
		if(!file.exists()){
			// The description carries the attachment id as text; the completion receiver parses it
			// back, since the broadcast itself carries only the download id.
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI).setVisibleInDownloadsUi(true)
			.setShowRunningNotification(false)
			.setTitle(attachment.getTitle())
			.setDescription(String.valueOf(attachment.getId()))
			.setDestinationUri(Uri.fromFile(file));
			enqueue = dm.enqueue(request);
		}else{
			//already exist, notify the BroadCast receiver that file has been downloaded
	        Bundle data = new Bundle();
	        data.putLong("DOWNLOAD_RESULT_ID", attachment.getId());
	        data.putString("DOWNLOAD_RESULT_FILE", file.getAbsolutePath());
	        mBroadcaster.broadcastIntentWithMessage(R.id.download_successed, data);
		}

	}
	/**
	 * Compares canonical paths, which resolve .. and symbolic links. The trailing separator stops
	 * a sibling that shares the prefix from passing: with base /x/12, /x/123/f is refused and
	 * /x/12/f is accepted, and a title that resolves to /x/12 itself fails too. An IOException is
	 * treated as outside.
	 */
	private static boolean isInsideDir(File baseDir, File file) {
		try {
			String basePath = baseDir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return filePath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        /*
         * Return START_STICKY tells Android to keep the service running until it is explicitly
         * stopped. It's basically set for services that run in the background waiting for
         * intervening action.
         */
        return START_STICKY;
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
    
    /**
     * Handles the messages on the worker thread by passing the attached intent
     * to onHandleIntent.
     */
    final class ServiceHandler extends Handler {
    	private final ReportDownloadService service;
        public ServiceHandler(ReportDownloadService service, Looper looper) {
          super(looper);
          this.service = service;
        }
        @Override
        public void handleMessage(Message msg) {
      	  // Every message is treated as a download request whatever its what code, and obj must be
      	  // an Intent.
      	  service.onHandleIntent((Intent)msg.obj);
        }
    }
    
    public void registerDownloadService(){
		downloadBroadcastReceiver = new BroadcastReceiver(){
			
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
					// A missing extra reads as 0.
					long downloadId = intent.getLongExtra(
							DownloadManager.EXTRA_DOWNLOAD_ID, 0);
					DownloadManager.Query query = new DownloadManager.Query();
					query.setFilterById(downloadId);
					Cursor c = dm.query(query);
					try {
					Bundle data = new Bundle();
					// No row for the id means nothing is broadcast for this download.
					if (c.moveToFirst()) {
						int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
						if (DownloadManager.STATUS_SUCCESSFUL == c
								.getInt(columnIndex)) { 
							String destinationPath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
							String description = c.getString(c.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));
							// COLUMN_LOCAL_URI holds a file URI; its path is what
							// LocalDataReceiver stores on the attachment.
							String localFilePath = Uri.parse(destinationPath).getPath();
					        data.putLong("DOWNLOAD_RESULT_ID", Long.parseLong(description));
					        data.putString("DOWNLOAD_RESULT_FILE", localFilePath);
							mBroadcaster.broadcastIntentWithMessage(R.id.download_successed, data);
						} else { 
							String description = c.getString(c.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));
					        data.putLong("DOWNLOAD_RESULT_ID", Long.parseLong(description));
							mBroadcaster.broadcastIntentWithMessage(R.id.download_failed, data);
						}
					}
					} finally {
						// Closed in finally so the cursor is released even if parsing the
						// description throws.
						c.close();
					}

				}
			}
		};
		this.registerReceiver(downloadBroadcastReceiver, 
				new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
