package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.inject.Inject;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.ioc.db.DatabaseHelper;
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

import roboguice.service.RoboIntentService;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * IntentService to handle Intents by:
 * <ul>
 *      <li>Fetching the reports visible in the given area from the back-end</li>
 *      <li>Saving them to the local database</li>
 *      <li>Notifying the UI</li>
 * </ul>
 * @see BroadcastNotifier
 */
public class ReportDataService extends RoboIntentService {
	
	public ReportDataService() {
		super("TaskDataService");
		
		// set the value for the keep-alive system property. This ensures
		// that the socket gets closed. Without this, the next attempt to
		// open a socket may fail.
		System.setProperty("http.keepAlive", "false");
		
	}

	public static final String TAG = "TaskDataService";
	@Inject BroadcastNotifier mBroadcaster;
    private DatabaseHelper databaseHelper = null;
    private Dao<ReportEvent, Long> reportDao = null;
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }
    @Override
    public void onCreate() {
        super.onCreate();
		try {
			reportDao = getHelper().getReportEventDao();
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage());
		}
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
	/**
	 * Fetches the visible reports from the back-end, saves them to the local
	 * database and broadcasts the result for the UI
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		// Expected to hold four coordinates, in the order listed above getVisibleReport.
		int[] params = (int[]) intent.getSerializableExtra("REPORT_SERVICE_PARAM_DATA");
		mBroadcaster.broadcastIntentWithState(R.id.action_status_started);
		try{
			mBroadcaster.broadcastIntentWithState(R.id.action_status_connecting);
			//fill data
			ReportEvent[] result = getVisibleReport(params);
			for(ReportEvent entity : result){
				// Every report is stored before the success broadcast, so the UI sees them in the
				// database when it reacts.
				reportDao.createOrUpdate(entity);
			}
			Bundle data = new Bundle();
			// putParcelableArray requires ReportEvent to be Parcelable. The sibling fetch service
			// puts its array as Serializable instead.
			data.putParcelableArray("FETCH_DATA_RESULT", result);
			mBroadcaster.broadcastIntentWithMessage(R.id.action_request_report_successed, data);
		}catch (Exception e){
			Log.e(TAG, e.getMessage(), e);
			mBroadcaster.broadcastIntentWithState(R.id.action_status_error);
		}
	}
	// params: top-left lat, top-left lng, bottom-right lat, bottom-right lng
	private ReportEvent[] getVisibleReport(int[] params){
		ReportEvent[] result = null;
		Log.d("Reading: ", "Reading all eventHistory..");

		// Values beyond the fourth are ignored.
		if(params.length > 3){
			// Coordinates are sent as plain ints. For example, {31, 121, 30, 122} gives
			// topleftlat=31&topleftlng=121&bottomrightlat=30&bottomrightlng=122.
			String uri = Utils.getSecureRequestURL(this, "/ops/task/getvisibletasks?topleftlat="+params[0]+"&topleftlng="+params[1]+"&bottomrightlat="+params[2]+"&bottomrightlng="+params[3]);
			HttpHeaders requestHeaders = new HttpHeaders();
	        List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
	        acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
	        requestHeaders.setAccept(acceptableMediaTypes);
	        HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
	        RestTemplate restTemplate = new RestTemplate();
	        restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
	        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
	        ResponseEntity<ReportEvent[]> responseEntity = restTemplate.exchange(uri, HttpMethod.GET, requestEntity, ReportEvent[].class);
	        ReportEvent[] events = responseEntity.getBody();
	        result = events;
		}
		return result;
	}
	
}
