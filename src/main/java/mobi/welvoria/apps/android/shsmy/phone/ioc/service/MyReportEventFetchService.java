/*
 * Fetches one page of the user's own reports from the back-end and broadcasts the result.
 * onHandleIntent builds the request URL from two string extras, issues a JSON GET with
 * RestTemplate, and sends the ReportEvent array in a Bundle as get_my_report_successed. Any
 * exception becomes get_my_report_failed instead. Nothing is written to the database.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.ReportEvent;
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
 * service fetch data from back-end service to load my report data
 */
public class MyReportEventFetchService extends BaseIntentService {
	protected static final String TAG = MyReportEventFetchService.class.getSimpleName();
	private BroadcastNotifier mBroadcaster;
	
	public MyReportEventFetchService(){
		super("EventFetchService");
	}
	
    @Override
    public void onCreate() {
        // mBroadcaster is created here, so it exists before any intent is handled.
        super.onCreate();

        // An instance of the BroadcastNotifier. Use it to notify the UI of asynchronous task changes
        mBroadcaster = new BroadcastNotifier(this);
    }

	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// Both extras are concatenated as they are, so a missing one becomes the text null in the
		// query string.
		String url = Utils.getSecureRequestURL(this, "/ops/task/getmytasks?pageNo="+ intent.getStringExtra("KEY_MY_TASK_PAGE_NO") + "&passportId=" + intent.getStringExtra("KEY_MY_TASK_PASSPORT_ID"));
		Bundle data = new Bundle();
		try {

			HttpHeaders requestHeaders = new HttpHeaders();
			List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
			acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
			requestHeaders.setAccept(acceptableMediaTypes);
			HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
			RestTemplate restTemplate = new RestTemplate();
			restTemplate
					.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
			// The Jackson converter lets exchange map the JSON body straight to ReportEvent[].
			restTemplate.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			ResponseEntity<ReportEvent[]> responseEntity = restTemplate.exchange(
					url,
					HttpMethod.GET, requestEntity, ReportEvent[].class);
			ReportEvent[] events = responseEntity.getBody();
			data.putSerializable("FETCH_MY_DATA_RESULT", events);
			mBroadcaster.broadcastIntentWithMessage(R.id.get_my_report_successed, data);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			// The Bundle is empty here unless the success broadcast itself threw, because it is
			// filled only after the response body is read.
			mBroadcaster.broadcastIntentWithMessage(R.id.get_my_report_failed, data);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_NOT_STICKY: if the process is killed, the service is not recreated unless intents
		// are still waiting to be delivered.
		return START_NOT_STICKY;
	}

}
