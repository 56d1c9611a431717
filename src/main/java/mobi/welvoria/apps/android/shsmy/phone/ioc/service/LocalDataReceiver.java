/*
 * Turns three kinds of local broadcast, told apart by the integer ACTION extra, into database
 * writes and one notification per event. A get_notification broadcast stores the notification
 * Bundle under its event id and starts EventFetchService. The fetched event then arrives as
 * get_event_successed and is saved, and each of its attachments is saved and passed to the
 * download service through LocalDataService's Messenger. Download results count the event's
 * pending attachments down, and the stored notification is sent when the count reaches zero.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.RegularAttachment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.RegularEvent;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * Receives local broadcasts for incoming notifications, fetched events and
 * attachment download results, stores them in the local database and sends
 * the notification once all attachments of an event have been handled.
 */

class LocalDataReceiver extends BroadcastReceiver {
	final LocalDataService service;
	/**
	 * Notification Bundles keyed by event id, held until the event's downloads finish so the
	 * original notification data can be sent at that point.
	 */
	Map<Long,Bundle> notifications = new HashMap<Long,Bundle>();
	/**
	 * Outstanding attachment downloads per event. An event id is present only from its
	 * get_event_successed until its last download result, which lets the download branches ignore
	 * results that are not theirs.
	 */
	Map<Long,Integer> attachmentCount = new HashMap<Long,Integer>();
	// Prevents instantiation by other packages.
	LocalDataReceiver(LocalDataService svc) {
		super();
		this.service = svc;
		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int action = intent.getIntExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.ACTION", 0);
		 if (action == R.id.get_notification) {
			 Log.d(LocalDataService.TAG, "get notification message");
			 Bundle data = intent.getBundleExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.BUNDLE_DATA");
			 // The value derived from NOTIFICATION_URI must parse as a long, otherwise parseLong
			 // throws and nothing is stored or fetched.
			 String eventId = Utils.getShortFileNameFromPath(data.getString("NOTIFICATION_URI"));
			 // now we have eventId, use it as key save data to the map
			 notifications.put(Long.parseLong(eventId), data);
			 // start EventFetchService to fetch data;
			 Intent fetchIntent = new Intent(service, EventFetchService.class);
			 fetchIntent.putExtra("NOTIFICATION_DATA", data);
			 service.startService(fetchIntent);
		 }else if (action == R.id.get_event_successed) {
			 Log.d(LocalDataService.TAG, "get event infomation");
			 Bundle data = intent.getBundleExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.BUNDLE_DATA");
			 RegularEvent event  = (RegularEvent) data.getSerializable("FETCH_DATA_RESULT");
			 // Resets the counter even if one was already running for this event, so a re-fetched
			 // event counts only its new attachments.
			 attachmentCount.put(event.getId(), 0);
			 event.setStatus("1");
			 // For an event already stored, the row is updated and deleteEventAttachmentByEventId
			 // runs before the attachments are saved again below.
			 if(service.db.getEvent(event.getId()) != null){
				 service.db.updateEvent(event);
				 service.db.deleteEventAttachmentByEventId(event);
			 }else{
				 service.db.addEvent(event);
			 }
			 List<RegularAttachment> attachments = event.getAttachments();
			 // no files attached for the event, mark as completed
			 if(attachments == null || attachments.size() <= 0){
				 event.setStatus("-1");
				 service.db.updateEvent(event);	
				 service.sendNotification(notifications.get(event.getId()));
				 return;
			 }
			 for(RegularAttachment attachment : attachments){
				 attachment.setEventId(event.getId());
				 if(service.db.getAttachment(attachment.getId()) == null){
					 service.db.addAttachment(attachment);
				 }else{
					 service.db.updateAttachment(attachment);
				 }

				attachment.getFilePath();
				Intent downloadIntent = new Intent(service, ReportDownloadService.class);
				downloadIntent.putExtra("DOWNLOAD_DATA", attachment);
				Message msg = Message.obtain(null,
						R.id.request_download);
				msg.obj = downloadIntent;
				try {
					service.mService.send(msg);
				} catch (RemoteException e) {
					Log.e(LocalDataService.TAG, "send download event failed" + e.getMessage());
				}
				// Counted after each request is sent: for three attachments the count goes 1, 2,
				// 3, and the result branches count it back through 2, 1, 0.
				int count = attachmentCount.get(event.getId());
				attachmentCount.put(event.getId(), count + 1);
			 }
		 }else if (action == R.id.download_successed) {
			 Log.d(LocalDataService.TAG, "download event success");
			 Bundle data = intent.getBundleExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.BUNDLE_DATA");
			 Long attachmentId = data.getLong("DOWNLOAD_RESULT_ID", -1l);
			 String filePath = data.getString("DOWNLOAD_RESULT_FILE");
			 RegularAttachment attachment = service.db.getAttachment(attachmentId);// now we have attachment
			 // The detail screen's downloads share the download service and its broadcasts: only an
			 // attachment of an event still counting here is this receiver's.
			 if(attachment == null || !attachmentCount.containsKey(attachment.getEventId())){
				 return;
			 }
			 attachment.setFilePath(filePath);
			 service.db.updateAttachment(attachment);
			 if(attachmentCount == null){
				 Log.e(LocalDataService.TAG, "attachmentCount is null");
			 }
			 // Example: with 2 pending, the first result stores 1; the second stores 0, marks the
			 // event -1, sends its notification and removes the counter.
			 int count = attachmentCount.get(attachment.getEventId());
			 attachmentCount.put(attachment.getEventId(), --count);
			 if( count <= 0 ){
				 RegularEvent event = service.db.getEvent(attachment.getEventId());
				 if(event != null){
					 event.setStatus("-1");
					 service.db.updateEvent(event);
					 service.sendNotification(notifications.get(event.getId()));
				 }
				 attachmentCount.remove(attachment.getEventId());
			 }
		 }else if ((action ==  R.id.download_failed)){
			 Log.d(LocalDataService.TAG, "download event failed");
			 Bundle data = intent.getBundleExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.BUNDLE_DATA");
			 Long attachmentId = data.getLong("DOWNLOAD_RESULT_ID", -1l);
			 // A missing id reads as -1 and is ignored, as is any non-positive id.
			 if( attachmentId > 0){
				 RegularAttachment attachment = service.db.getAttachment(attachmentId);// now we have attachment
				 if(attachment == null || !attachmentCount.containsKey(attachment.getEventId())){
					 return;
				 }
				 int count = attachmentCount.get(attachment.getEventId());
				 attachmentCount.put(attachment.getEventId(), --count);
				 // A failed download still counts toward completion, so the notification goes out;
				 // the event's status is not changed here.
				 if(  count <= 0 ){
					 service.sendNotification(notifications.get(attachment.getEventId()));
					 attachmentCount.remove(attachment.getEventId());
				 }
			 }
		 }
		 
	}

}
