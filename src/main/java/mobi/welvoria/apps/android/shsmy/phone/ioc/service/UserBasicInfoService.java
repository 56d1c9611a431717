/*
 * Fetches a user's profile record over HTTP GET and reports it by local broadcast. The URL is
 * Constants.USER_SERVER_FOR_TEST followed by the username and an access_token query parameter,
 * both taken from intent extras. Jackson maps the JSON body to UserShmail, which is stored in a
 * Bundle under FETCH_USER_SHMAIL_RESULT and sent with get_user_info_successed. Any exception is
 * logged and get_user_info_failed is sent with an empty bundle.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.UserShmail;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Constants;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class UserBasicInfoService extends BaseIntentService {
	protected static final String TAG = UserBasicInfoService.class.getSimpleName();
	private BroadcastNotifier mBroadcaster;


	@Override
	public void onCreate() {
		super.onCreate();
		// Must be set before onHandleIntent runs, and the framework calls onCreate first.
		mBroadcaster = new BroadcastNotifier(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String username = intent.getStringExtra("username");
		String token = intent.getStringExtra("token");
		// Missing extras become empty strings so the URL never contains the text "null"; for
		// example, username "u1" and no token give USER_SERVER_FOR_TEST + "u1?access_token=".
		if (username == null) {
			username = "";
		}
		if (token == null) {
			token = "";
		}
		final String url = Constants.USER_SERVER_FOR_TEST + username + "?access_token=" + token;
		Bundle bundle = new Bundle();
		try {
			HttpHeaders requestHeaders = new HttpHeaders();
			List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
			acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
			requestHeaders.setAccept(acceptableMediaTypes);
			HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
			RestTemplate restTemplate = new RestTemplate();
			// Uses the Apache HttpComponents request factory in place of the default one.
			restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
			// Add the Jackson message converter
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			// Make the HTTP GET request, marshaling the response from JSON to a UserShmail
			ResponseEntity<UserShmail> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, UserShmail.class);
			// Stored as is, so a response with no body puts null under the result key.
			UserShmail result = responseEntity.getBody();
			bundle.putSerializable("FETCH_USER_SHMAIL_RESULT", result);
			mBroadcaster.broadcastIntentWithMessage(R.id.get_user_info_successed, bundle);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			// The bundle is still empty here, because the result is only added after a successful
			// exchange.
			mBroadcaster.broadcastIntentWithMessage(R.id.get_user_info_failed, bundle);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// The service is not recreated after the process is killed unless intents are still
		// pending.
		return START_NOT_STICKY;
	}

}
