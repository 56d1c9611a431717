/*
 * Fetches the report events inside a rectangle given by MessageFragment.points, saves each one
 * through the fragment's DAO, and hands the array back for display. The request is built and run
 * on the background thread. onPreExecute and onPostExecute switch the activity's progress spinner
 * on and off on the UI thread. Any failure during the fetch or the saving yields null, which
 * refreshViewContent reports with a toast.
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

class MessageTask extends AsyncTask<String, Void, ReportEvent[]> {
	final MessageFragment fragment;

	MessageTask(MessageFragment fragment) {
		this.fragment = fragment;
	}

	private MultiValueMap<String, String> message;

	@Override
	protected void onPreExecute() {
		message = new LinkedMultiValueMap<String, String>();

		// Any exception from reaching the activity is ignored, so the fetch still goes ahead.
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
			lis = getVisibleReport(fragment.points);
			// A null body skips saving; otherwise each event is inserted or updated through
			// ORMLite createOrUpdate.
			if (lis != null) {
				for (ReportEvent e : lis) {
					fragment.reportDao.createOrUpdate(e);
				}
			}

		} catch (Exception e) {
			// A failed fetch or a failed save discards the whole result, even events that were
			// already saved.
			Log.e(fragment.TAG, e.getMessage(), e);
			lis = null;
		}
		return lis;
	}

	private ReportEvent[] getVisibleReport(int[] points) {
		Log.d("Reading: ", "Reading all eventHistory..");
		// Only arrays with at least four entries are used; the first four are sent as the two
		// corners' latitude and longitude.
		if (points.length > 3) {
			String url = Utils.getSecureRequestURL(fragment.getActivity(),
					"/ops/task/getvisibletasks?topleftlat=" + points[0]
							+ "&topleftlng=" + points[1]
							+ "&bottomrightlat=" + points[2]
							+ "&bottomrightlng=" + points[3]);

			HttpHeaders requestHeaders = new HttpHeaders();
			List<MediaType> mediaTypes = new ArrayList<MediaType>();
			mediaTypes.add(MediaType.APPLICATION_JSON);
			requestHeaders.setAccept(mediaTypes);
			HttpEntity<String> requestEntity = new HttpEntity<String>(
					requestHeaders);

			RestTemplate restTemplate = new RestTemplate();
			HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
			// The read and connect timeouts are each 15000 ms, so a stalled connection ends in an
			// exception instead of blocking.
			requestFactory.setReadTimeout(15000);
			requestFactory.setConnectTimeout(15000);
			restTemplate.setRequestFactory(requestFactory);
			restTemplate.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			ResponseEntity<ReportEvent[]> response = restTemplate.exchange(url,
					HttpMethod.GET, requestEntity, ReportEvent[].class);

			// A response with no body returns null, which is then not saved and is reported as a
			// failure.
			return response.getBody();
		} else {
			return null;
		}
	}

	@Override
	protected void onPostExecute(ReportEvent[] result) {
		try {
			// Exceptions while updating the UI are ignored, so a failed update does not crash the
			// app.
			fragment.getSherlockActivity()
					.setSupportProgressBarIndeterminateVisibility(false);
			fragment.refreshViewContent(result);
		} catch (Exception e) {
		}
	}

}
