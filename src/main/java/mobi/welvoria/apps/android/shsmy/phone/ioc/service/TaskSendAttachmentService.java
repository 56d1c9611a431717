/*
 * Posts the task from the TASK_SERVICE_DATA extra as JSON to /ops/task/sendtask.html and reports
 * started, connecting, and then complete or error through state broadcasts. Unlike
 * TaskDataService, it sends no files, does not touch the local database, and does not change the
 * task's uploader or attachments. The response body is read and dropped.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.Task;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;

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
import mobi.welvoria.apps.android.shsmy.phone.R;

public class TaskSendAttachmentService extends IntentService {
	/**
	 * Log lines from this service appear under the same tag string as TaskDataService.
	 */
	public static final String LOG_TAG="TaskDataService";
	
	private MultiValueMap<String, String> message;
	/**
	 * Created in a field initializer, so the notifier receives the service before onCreate has
	 * run.
	 */
	private BroadcastNotifier mBroadcaster = new BroadcastNotifier(this);
	
	public TaskSendAttachmentService() {
		super("TaskSendAttachmentService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing extra leaves task null. The task.getId() call below then throws outside the
		// try, after the started state but with no error state broadcast.
		final Task task = (Task) intent.getSerializableExtra("TASK_SERVICE_DATA");
		mBroadcaster.broadcastIntentWithState(R.id.action_status_started);
		message = new LinkedMultiValueMap<String, String>();
		message.add("id", String.valueOf(task.getId()));
		message.add("title", task.getName());
		message.add("detail", task.getDetail());
		message.add("location", task.getLocation());
		try {
			mBroadcaster.broadcastIntentWithState(R.id.action_status_connecting);
			final String url = Utils.getSecureRequestURL(this, "/ops/task/sendtask.html");
			HttpHeaders requestHeaders = new HttpHeaders();
	        requestHeaders.setContentType(MediaType.APPLICATION_JSON);
	        HttpEntity<Task> requestEntity = new HttpEntity<Task>(task,requestHeaders);
	        // Passing true registers the default converters, and the Jackson converter is added
	        // after them.
	        RestTemplate restTemplate = new RestTemplate(true);
	        restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
		    restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		    ResponseEntity<String> response = restTemplate.exchange(url, HttpMethod.POST, requestEntity, String.class);				
		    // Read only to finish the exchange. With the default error handler, a 4xx or 5xx
		    // status has already thrown inside exchange.
		    response.getBody();
			mBroadcaster.broadcastIntentWithState(R.id.action_status_complete);					
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage(), e);
			mBroadcaster.broadcastIntentWithState(R.id.action_status_error);
		}
	}
}
