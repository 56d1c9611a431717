/*
 * An IntentService that runs on its worker thread and handles one intent at a time. It reads the
 * event id from the notification bundle, GETs that event as JSON and reports the outcome through
 * BroadcastNotifier. On success the RegularEvent goes in the bundle under FETCH_DATA_RESULT. On an
 * exception the failure broadcast carries the same bundle, still empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.RegularEvent;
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

/**
 * Fetches the event named by a pushed notification (last segment of NOTIFICATION_URI) and
 * broadcasts it as get_event_successed, or get_event_failed.
 */
public class EventFetchService extends BaseIntentService {
	protected static final String TAG = EventFetchService.class.getSimpleName();
	private BroadcastNotifier mBroadcaster;

	public EventFetchService() {
		super("EventFetchService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Created in onCreate, where the service's Context is ready, rather than in the
		// constructor.
		mBroadcaster = new BroadcastNotifier(this);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle data = intent.getBundleExtra("NOTIFICATION_DATA");
		String eventId = Utils.getShortFileNameFromPath(data.getString("NOTIFICATION_URI"));
		// Example: an event id of 42 gives the path /ops/task/42 on the secure base URL.
		final String url = Utils.getSecureRequestURL(this, "/ops/task/" + eventId);
		Bundle bundle = new Bundle();
		try {
			HttpHeaders requestHeaders = new HttpHeaders();
			List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
			acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
			// Asks the server for JSON so the Jackson converter can map the reply to RegularEvent.
			requestHeaders.setAccept(acceptableMediaTypes);
			HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
			RestTemplate restTemplate = new RestTemplate();
			restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
			restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			ResponseEntity<RegularEvent> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, RegularEvent.class);
			// RegularEvent is Serializable, which lets the bundle carry it; a null body is stored
			// as null.
			bundle.putSerializable("FETCH_DATA_RESULT", responseEntity.getBody());
			mBroadcaster.broadcastIntentWithMessage(R.id.get_event_successed, bundle);
		} catch (Exception e) {
			// Network and parsing errors both end here and send the failure code with an empty
			// bundle.
			Log.e(TAG, e.getMessage(), e);
			mBroadcaster.broadcastIntentWithMessage(R.id.get_event_failed, bundle);
		}
	}
}
