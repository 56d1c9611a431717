/*
 * Fetches one page of latest report events for LatestFragment off the UI thread and hands the
 * parsed array back to it. onPreExecute turns the activity's progress spinner on. doInBackground
 * sends a JSON GET for the page number it reads from fragment.mPageNum. onPostExecute turns the
 * spinner off and passes the result to refreshViewContent; after any failure that result is null.
 * The caller must set the page counter before execute, because it is read on the background
 * thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import android.os.AsyncTask;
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
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

class LateastMessageTask extends AsyncTask<String, Void, ReportEvent[]> {
	final LatestFragment fragment;

	LateastMessageTask(LatestFragment fragment) {
		this.fragment = fragment;
	}

	private MultiValueMap<String, String> message;

	@Override
	protected void onPreExecute() {
		message = new LinkedMultiValueMap<String, String>();

		// Any exception from reaching the activity is ignored, so the request still goes ahead.
		try {
			fragment.getSherlockActivity()
					.setSupportProgressBarIndeterminateVisibility(true);
		} catch (Exception e) {
		}
	}

	@Override
	protected ReportEvent[] doInBackground(String... args) {
		ReportEvent[] lis = null;
		try {
			// The page number becomes the pageNo query parameter, so mPageNum 2 gives a path
			// ending in getlatesttasks?pageNo=2, which Utils then turns into the full request URL.
			String url = Utils.getSecureRequestURL(fragment.getActivity(),
					"/ops/task/getlatesttasks?pageNo=" + fragment.mPageNum);
			Log.v("test", "url==" + url);
			HttpHeaders requestHeaders = new HttpHeaders();
			List<MediaType> mediaTypes = new ArrayList<MediaType>();
			mediaTypes.add(MediaType.APPLICATION_JSON);
			requestHeaders.setAccept(mediaTypes);
			HttpEntity<String> requestEntity = new HttpEntity<String>(
					requestHeaders);

			RestTemplate restTemplate = new RestTemplate();
			HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
			// The read and connect timeouts are each 15000 ms, so a stalled connection ends in an
			// exception instead of blocking the task indefinitely.
			requestFactory.setReadTimeout(15000);
			requestFactory.setConnectTimeout(15000);
			restTemplate.setRequestFactory(requestFactory);
			// The Jackson converter lets exchange turn the JSON body directly into a ReportEvent
			// array.
			restTemplate.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			ResponseEntity<ReportEvent[]> response = restTemplate.exchange(url,
					HttpMethod.GET, requestEntity, ReportEvent[].class);

			lis = response.getBody();
		} catch (Exception e) {
			Log.e(fragment.TAG, e.getMessage(), e);
			// Null is the failure signal that refreshViewContent turns into a toast.
			lis = null;
		}
		return lis;
	}

	@Override
	protected void onPostExecute(ReportEvent[] result) {
		// Exceptions while updating the UI are ignored, so a failed update does not crash the app.
		try {
			fragment.getSherlockActivity()
					.setSupportProgressBarIndeterminateVisibility(false);
			fragment.refreshViewContent(result);
		} catch (Exception e) {
		}
	}

}
