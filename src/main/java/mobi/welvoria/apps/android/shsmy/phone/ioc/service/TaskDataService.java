/*
 * Uploads a task and its attachment files to the server, keeps a copy in the local task database,
 * and shows progress in a status-bar notification while also sending state broadcasts. The task is
 * first posted without attachments to get its server id. It is then saved locally with that id and
 * its attachments, marked status 3, and each attachment is sent as a multipart form. Finally the
 * task is marked status 0, posted again and updated locally. Any exception instead marks it status
 * 9 locally and shows a failure notification.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mobi.welvoria.apps.android.shsmy.phone.ioc.db.TaskDatabaseHelper;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.Task;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.TaskAttachment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.PreferenceHelper;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

import roboguice.service.RoboIntentService;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class TaskDataService extends RoboIntentService {
	public static final String LOG_TAG="TaskDataService";
	
	private NotificationManager mNotifyManager;
	/**
	 * Rebuilt for each intent, so separate uploads do not share notification text or progress.
	 */
	private NotificationCompat.Builder mBuilder;
	private BroadcastNotifier mBroadcaster;
	
	public TaskDataService() {
		super("TaskDataService");
		// Disables HTTP keep-alive through a process-wide system property, which affects every
		// client in the process that honours it.
		System.setProperty("http.keepAlive", "false");
	}
	
	/**
	 * Posts the task as JSON and returns the raw response body. The task's attachment list is
	 * always replaced with an empty one first, so this call never sends attachments and callers
	 * must keep their own reference to the list before calling.
	 */
	private String sendTask(Task task) {
		final String url = Utils.getSecureRequestURL(this, "/ops/task/sendtask.html");
		HttpHeaders taskHeaders = new HttpHeaders();
        taskHeaders.setContentType(MediaType.APPLICATION_JSON);
        // The uploader id comes from preferences, with 2 used when none is stored.
        task.setUploadUser(PreferenceHelper.getInstance(this).getLong("preference_user_id", 2L));
        task.setAttachments(new ArrayList<TaskAttachment>());
        HttpEntity<Task> requestEntity = new HttpEntity<Task>(task,taskHeaders);        
        RestTemplate restTemplate = new RestTemplate(true);
        restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
	    restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
	 	restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
	    ResponseEntity<String> response = restTemplate.exchange(url, HttpMethod.POST, requestEntity, String.class);	    
	    return response.getBody();		
	}
	
	@Override
	public void onCreate() {		
		super.onCreate();
		mBroadcaster = new BroadcastNotifier(this);
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		// Local variables
		int notificationID = new Random().nextInt();
		mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		String notificationTitle = getResources().getString(R.string.notifition_title);
		String notificationContent = getResources().getString(R.string.notifition_progress_start);
		String progressText = getResources().getString(R.string.notifition_in_progress);
		String successText = getResources().getString(R.string.notifition_complete);
		String failedText = getResources().getString(R.string.notifition_error);
		
		// Notification Builder
		mBuilder = new NotificationCompat.Builder(this);		
    	mBuilder.setContentTitle(notificationTitle)
    	    .setContentText(notificationContent)
    	    .setSmallIcon(android.R.drawable.ic_menu_upload)
    	    .setAutoCancel(true);
    	Notification notificationover = mBuilder.build();
    	notificationover.flags |= Notification.FLAG_NO_CLEAR 
    		|Notification.FLAG_ONGOING_EVENT;
    	
    	// Notification Click Event
    	Intent notifyIntent = new Intent();    	 
    	PendingIntent resultPendingIntent = PendingIntent.getActivity(
    		getBaseContext(), 
    	    2131558498, 
    	    notifyIntent,    	    
    	    PendingIntent.FLAG_UPDATE_CURRENT
    	);    	
    	mBuilder.setContentIntent(resultPendingIntent);			
		
		final Task task = (Task) intent.getSerializableExtra("TASK_SERVICE_DATA");
		// Captured before sendTask empties the task's attachment list, and both loops below
		// iterate over this saved reference.
		List<TaskAttachment> taskAttachments = task.getAttachments();
		// Passing 0, 0 and true shows an indeterminate progress bar.
		mBuilder.setProgress(0, 0, true);
		mBroadcaster.broadcastIntentWithState(R.id.action_status_started);
		TaskDatabaseHelper taskDatabaseHelper = new TaskDatabaseHelper(this);
		try {			
			mBroadcaster.broadcastIntentWithState(R.id.action_status_connecting);			
			// progressText is filled with the task detail here and with each attachment title
			// later.
			String progress = String.format(progressText, task.getDetail());
			mBuilder.setContentText(progress)
		    	.setProgress(0, 0, true);
		    mNotifyManager.notify(notificationID, mBuilder.build());
			
			// Send event without attachments, get the id first
			long id = Long.parseLong(sendTask(task));
			// The server id parsed from the first response keys everything that follows: the local
			// task row, the attachment rows and each attachment's event_id. A body that is not a
			// number throws before anything is written locally.
			task.setId(id);
			taskDatabaseHelper.addEvent(task);
			taskDatabaseHelper.deleteAttachmentByTaskId(id);
			for(TaskAttachment attachment : taskAttachments) {
				attachment.setEventId(id);
				// The upload path is the task name, the platform separator and then the title; for
				// example, name "Leak" and title "a.jpg" give "Leak/a.jpg" on Android.
				attachment.setFilePathForUpload(task.getName() + File.separator + attachment.getTitle());
				taskDatabaseHelper.addAttachment(attachment);
			}
			// Status "3" is saved before any attachment is sent, so the row keeps "3" if the
			// process stops partway through the uploads.
			task.setStatus("3");
			taskDatabaseHelper.updateTask(task);
			for(TaskAttachment attachment : taskAttachments) {
				progress = String.format(progressText, attachment.getTitle());
				mBuilder.setContentText(progress)
				    .setProgress(0, 0, true);
				mNotifyManager.notify(notificationID, mBuilder.build());
				// Uploads run one at a time in list order, and the first failure jumps to the
				// catch, so later attachments are not sent.
				sendAttachment(attachment);
				// Sent once per attachment, so listeners receive this state as many times as there
				// are attachments, and not at all for an empty list.
				mBroadcaster.broadcastIntentWithState(R.id.action_status_writing);		
			}
			task.setStatus("0");
			// The second post sends the same id with status "0" and an empty attachment list, and
			// its response is ignored.
			sendTask(task);
			// Update Local DB status
			taskDatabaseHelper.updateTask(task);
			// Message
			successText = String.format(successText, task.getDetail());
			mBroadcaster.broadcastIntentWithState(R.id.action_status_complete);
			// Passing false for indeterminate with 0 and 0 removes the progress bar from the final
			// notification.
			mBuilder.setContentText(successText)
				.setProgress(0, 0, false)
    	    	.setSmallIcon(R.drawable.abs__ic_cab_done_holo_dark);    	
			mNotifyManager.notify(notificationID, mBuilder.build());
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage(), e);
			mBroadcaster.broadcastIntentWithState(R.id.action_status_error);
			// Status "9" is written through updateTask whichever step failed. If the first post
			// failed, the task still has the id it arrived with.
			task.setStatus("9");			
			taskDatabaseHelper.updateTask(task);			
			failedText = String.format(failedText, task.getDetail());
			mBuilder.setContentText(failedText).setProgress(0, 0, false);
	    	mNotifyManager.notify(notificationID, mBuilder.build());
		}        
	}
	
	/**
	 * Sends one attachment as a multipart form with the fields title, event_id, type and filePath,
	 * plus the file itself. Connection: Close asks the server to end the connection after the
	 * response. Returns the raw response body, which onHandleIntent ignores.
	 */
	protected String sendAttachment(TaskAttachment attachment) {
		final String url = Utils.getSecureRequestURL(this, "/ops/task/sendattachment.html");
		MultiValueMap<String, Object> body = new LinkedMultiValueMap<String, Object>();
		body.add("title", attachment.getTitle());
		body.add("event_id", String.valueOf(attachment.getEventId()));
		body.add("type", attachment.getType());
		body.add("filePath", attachment.getFilePathForUpload());
		// getFilePath names the local file that is read, while filePath above sends the value set
		// in onHandleIntent. A missing file raises an exception when the body is written.
		body.add("file", new FileSystemResource(attachment.getFilePath()));		
		HttpHeaders headers = new HttpHeaders();
        headers.set("Connection", "Close");
		headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        HttpEntity<MultiValueMap<String, Object>> requestEntity = new HttpEntity<MultiValueMap<String, Object>>(body, headers);
        // No Jackson converter is added here. The default converters, enabled by true, encode the
        // multipart body.
        RestTemplate restTemplate = new RestTemplate(true);
        restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
        ResponseEntity<String> response = restTemplate.exchange(url, HttpMethod.POST, requestEntity, String.class);
		return response.getBody();
	}
	
}
