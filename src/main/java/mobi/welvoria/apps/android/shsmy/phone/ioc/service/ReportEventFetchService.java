/*
 * Fetches a single task record from the server with an HTTP GET and reports the result by local
 * broadcast. The task id comes from the KEY_REPORT_EVENT_ID extra and is appended to /ops/task/,
 * and Utils.getSecureRequestURL builds the full URL. Jackson maps the JSON response to a Task,
 * which is put into a Bundle under FETCH_DATA_RESULT and sent with get_report_successed. Any
 * exception is logged and get_report_failed is sent instead.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.Task;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class ReportEventFetchService extends BaseIntentService {
	protected static final String TAG = ReportEventFetchService.class.getSimpleName();
	private BroadcastNotifier mBroadcaster;

	public ReportEventFetchService() {
		super("EventFetchService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// onHandleIntent relies on this being set, and the framework calls onCreate before it
		// delivers any intent.
		mBroadcaster = new BroadcastNotifier(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing id extra yields 0, so the request then goes to /ops/task/0.
		final String url = Utils.getSecureRequestURL(this, "/ops/task/" + intent.getLongExtra("KEY_REPORT_EVENT_ID", 0L));
		Bundle bundle = new Bundle();
		try {
			HttpHeaders requestHeaders = new HttpHeaders();
			List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
			acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
			requestHeaders.setAccept(acceptableMediaTypes);
			HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
			RestTemplate restTemplate = new RestTemplate();
			// Replaces the default request factory with one backed by Apache HttpComponents.
			restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
			// Add the Jackson message converter
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			// Make the HTTP GET request, marshaling the response from JSON to a Task
			ResponseEntity<Task> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, Task.class);
			// This value is stored as is, and it can be null when the response has no body.
			Task result = responseEntity.getBody();
			bundle.putSerializable("FETCH_DATA_RESULT", result);
			mBroadcaster.broadcastIntentWithMessage(R.id.get_report_successed, bundle);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			// The bundle is still empty here, because the result is only added after a successful
			// exchange.
			mBroadcaster.broadcastIntentWithMessage(R.id.get_report_failed, bundle);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_NOT_STICKY means the system does not recreate the service after the process is
		// killed unless intents are still pending.
		return START_NOT_STICKY;
	}
}
