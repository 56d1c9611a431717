/*
 * Uploads a task comment to the server as JSON and reports progress through state broadcasts.
 * onHandleIntent reads the TaskComment from the TASK_SERVICE_COMMENT_DATA extra, posts it once,
 * and parses the response body as a long id. It stores that id on the comment and then posts the
 * comment a second time. On success the broadcasts go started, connecting, writing and comment
 * complete. Any exception, including a response that is not a number, sends the error state
 * instead.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.content.Intent;
import android.util.Log;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.TaskComment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.PreferenceHelper;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import roboguice.service.RoboIntentService;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class TaskCommentDataService extends RoboIntentService {
	public static final String LOG_TAG="TaskCommentDataService";
	private BroadcastNotifier mBroadcaster;
	
	public TaskCommentDataService() {
		super("TaskCommentDataService");
		// Turns off HTTP keep-alive through a JVM system property, which applies to the whole
		// process and is set again each time the service is constructed.
		System.setProperty("http.keepAlive", "false");
	}
	
	/**
	 * Returns the raw response body. onHandleIntent expects this to be a number string on the
	 * first call.
	 */
	private String sendTaskComment(TaskComment comment) {
		final String url = Utils.getSecureRequestURL(this, "/ops/taskcomment/sendtaskcomment.html");		
		HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // Stamps the uploader from preferences on every call, and uses 2 when no
        // preference_user_id is stored.
        comment.setUploadUser(PreferenceHelper.getInstance(this).getLong("preference_user_id", 2L));
        HttpEntity<TaskComment> requestEntity = new HttpEntity<TaskComment>(comment,headers);
        // Passing true makes RestTemplate register its default message converters before the
        // Jackson one is added.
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
		Log.d(LOG_TAG, "-Create!!!");
		mBroadcaster = new BroadcastNotifier(this);
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		final TaskComment taskComment = (TaskComment) intent.getSerializableExtra("TASK_SERVICE_COMMENT_DATA");
		mBroadcaster.broadcastIntentWithState(R.id.action_status_started);		
		try {
			mBroadcaster.broadcastIntentWithState(R.id.action_status_connecting);			
			// A body that is empty or is not a long throws NumberFormatException, and a missing
			// extra makes taskComment null so the call fails inside sendTaskComment. Both cases
			// land in the catch and send the error state.
			long id = Long.parseLong(sendTaskComment(taskComment));
			taskComment.setId(id);						
			mBroadcaster.broadcastIntentWithState(R.id.action_status_writing);				
			// The second post carries the assigned id, and its response body is discarded.
			sendTaskComment(taskComment);
			mBroadcaster.broadcastIntentWithState(R.id.action_comment_status_complete);					
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage(), e);
			mBroadcaster.broadcastIntentWithState(R.id.action_status_error);
		}        
	}
}
