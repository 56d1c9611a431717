/*
 * Shows a pull-to-refresh list of report events near the device's current location and opens a
 * detail screen for a tapped row. onCreate reads the location from CustomApplication and starts
 * location if none is available. It then saves the location to the locData shared preferences,
 * registers MessageCommonReceiver and obtains the ReportEvent DAO. requestReportEvent turns the
 * location into four integer corner values in points. MessageTask fetches events for them, stores
 * them through reportDao and returns them to refreshViewContent. Each refresh or resume clears and
 * refetches; onDestroy stops location, unregisters the receiver and releases the database helper.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListFragment;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.ioc.adapter.TaskListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.ioc.db.DatabaseHelper;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.ReportEvent;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;
import mobi.welvoria.apps.android.shsmy.phone.ui.CustomApplication;

public class MessageFragment extends SherlockListFragment implements
		OnRefreshListener<ListView> {
	String TAG = MessageFragment.class.getName();

	PullToRefreshListView listView;

	private SimpleAdapter adapter;
	MessageCommonReceiver commonReceiver;

	CustomApplication app;

	/**
	 * Location captured in onCreate; while it is null, requestReportEvent starts no request.
	 */
	private MyLocationData locData = null;
	/**
	 * Filled from app.token and saved under the mCurrentAddress preference key.
	 */
	String mCurrentAddress = null;
	public SharedPreferences preferences;
	/**
	 * True on each new instance; onCreate sets it to false after saving the location, which lets
	 * onResume reload the list.
	 */
	private boolean needLoc = true;
	private static final long REPORT_DELAY_MILLIS = 1000;

	private DatabaseHelper databaseHelper = null;
	Dao<ReportEvent, Long> reportDao = null;

	/**
	 * Static, so every instance shares one list; onCreate replaces it with a new empty list.
	 */
	static List<ReportEvent> mListReports;
	TaskListAdapter listAdapter;

	/**
	 * Two corners in millionths of a degree: first latitude and longitude, then second latitude
	 * and longitude; MessageTask reads them on its background thread.
	 */
	int[] points = new int[4];

	/**
	 * Obtains the ORMLite helper on first use; onDestroy releases it and resets the field, so a
	 * later call obtains a new one.
	 */
	private DatabaseHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(
					getActivity(), DatabaseHelper.class);
		}
		return databaseHelper;
	}

	private List<ReportEvent> getList(ReportEvent[] res) {
		List<ReportEvent> list = new ArrayList<ReportEvent>();
		for (ReportEvent e : res) {
			list.add(e);
		}
		return list;
	}

	final void refreshView() {
		// A status of -1 from Utils is treated as offline: nothing is requested, and the indicator
		// is dismissed after REPORT_DELAY_MILLIS.
		if (Utils.checkNetworkStatus(getActivity()) == -1) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Call onRefreshComplete when complete
					listView.onRefreshComplete();
				}
			}, REPORT_DELAY_MILLIS);
		} else {
			// Clearing both first means the next result fills an empty list instead of being
			// appended.
			if (listAdapter != null && listAdapter.getCount() != 0) {
				listAdapter.clearList();
			}
			if (mListReports != null && mListReports.size() != 0) {
				mListReports.clear();
			}
			requestReportEvent();
		}
	}

	final void refreshViewContent(ReportEvent[] res) {
		if (res == null) {
			Toast.makeText(
					getActivity(),
					R.string.messgae_get_latest_information_failed,
					Toast.LENGTH_SHORT).show();
			listView.onRefreshComplete();
		} else {
			setLocReports(res);
		}
	}

	private void setLocReports(ReportEvent[] res) {
		// Nothing stored and nothing returned: a single placeholder row is shown through a
		// SimpleAdapter.
		if (mListReports.size() == 0 && res.length == 0) {
			List<Map<String, String>> items = new ArrayList<Map<String, String>>();
			Map<String, String> item = new HashMap<String, String>();
			item.put("textview_fragment2",
					getString(R.string.message_issue_information));
			items.add(item);
			adapter = new SimpleAdapter(getActivity(), items,
					R.layout.listitem_fragment2,
					new String[] { "textview_fragment2" },
					new int[] { R.id.textview_fragment2 });
			listView.setAdapter(adapter);
		} else {
			// Also covers an empty result while rows are already stored; the list is then left
			// unchanged.
			if (mListReports == null || res.length == 0) {
				return;
			}

			List<ReportEvent> list = getList(res);
			// There is no id check here: the events are appended, and a new TaskListAdapter over
			// the whole list is attached on every result.
			mListReports.addAll(list);
			listAdapter = new TaskListAdapter(getSherlockActivity(),
					mListReports);
			listView.setAdapter(listAdapter);

		}
		listView.onRefreshComplete();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i(TAG, "--------onActivityCreated");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i(TAG, "----------onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter intentFilter = new IntentFilter(
				"mobi.welvoria.apps.android.shsmy.phone.ioc.BROADCAST");
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

		app = CustomApplication.getInstance();
		// needLoc starts true on each instance, so this block runs once per instance.
		if (needLoc) {
			locData = app.locationData;
			mCurrentAddress = app.token;
			if (locData == null) {
				// With no location yet, the app's map and location are started and the data is
				// read again; locData is still checked for null below.
				app.initMap();
				app.startLocation();
				locData = app.locationData;
				mCurrentAddress = app.token;
			}
			preferences = getSherlockActivity().getSharedPreferences("locData",
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor preferencesEditor = preferences.edit();
			// Clearing first ensures no latitude or longitude from an earlier save remains when no
			// location is available now.
			preferencesEditor.clear();
			preferencesEditor.putString("mCurrentAddress", mCurrentAddress);
			if (locData != null) {
				preferencesEditor.putString("latitude", "" + locData.latitude);
				preferencesEditor.putString("longitude", "" + locData.longitude);
			}
			// The false flag is written both to the preferences and to the field just below.
			preferencesEditor.putBoolean("needLoc", false);
			preferencesEditor.commit();
			needLoc = false;
		}

		commonReceiver = new MessageCommonReceiver(this);
		LocalBroadcastManager.getInstance(app).registerReceiver(commonReceiver,
				intentFilter);

		Log.i(TAG, "--------onCreate");

		mListReports = new ArrayList<ReportEvent>();

		try {
			// If the DAO cannot be created, the SQLException is only printed and reportDao stays
			// null.
			reportDao = getHelper().getReportEventDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_layout3, container,
				false);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.layout3_listview);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The code treats row positions as one ahead of indices in mListReports, hence
				// position - 1.
				ReportEvent tile1 = mListReports.get(position - 1);
				Intent intent = new Intent(getActivity(),
						ReportDetailActivity.class);
				intent.putExtra("eventId", "" + tile1.getId());
				startActivity(intent);
			}
		});
		listView.setOnRefreshListener(this);

		return view;
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "!!!onDestroy");
		// Stops the application's location client, unregisters the receiver using the same context
		// as onCreate, and releases the helper obtained by getHelper.
		app.locationClient.stop();
		LocalBroadcastManager.getInstance(app).unregisterReceiver(commonReceiver);
		if (databaseHelper != null) {
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Log.d(TAG, "k" + position);
		ReportEvent tile1 = mListReports.get(position - 1);
		Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
		intent.putExtra("eventId", "" + tile1.getId());
		startActivity(intent);
	}

	@Override
	public void onPause() {
		Log.d(TAG, "!!!onPause");
		super.onPause();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshView();
	}

	@Override
	public void onResume() {
		Log.d(TAG, "!!!----------onResume");
		// onCreate always sets needLoc to false, so each resume after creation clears the list and
		// requests fresh events.
		if (needLoc) {
			super.onResume();
		} else {

			preferences = getSherlockActivity().getSharedPreferences("locData",
					Activity.MODE_PRIVATE);
			if (preferences != null
					&& !preferences.getBoolean("needLoc", true)) {
			}
			if (listAdapter != null && !listAdapter.isEmpty()) {
				listAdapter.clearList();
			}
			if (mListReports != null && mListReports.size() != 0) {
				mListReports.clear();
			}
			requestReportEvent();
			super.onResume();
		}
	}

	public void requestReportEvent() {
		// Without a location, no request is made and the spinner is not shown.
		if (locData != null) {
			getSherlockActivity()
					.setSupportProgressBarIndeterminateVisibility(true);
			LatLng southWest = new LatLng(locData.latitude, locData.longitude);

			// Build a bounding box around the current location
			LatLng point1 = new LatLng((southWest.latitude * 1E6
					+ 64145) / 1E6,
					(southWest.longitude * 1E6 - 57424)
							/ 1E6);
			// point1 adds 64145 millionths of a degree to the latitude and subtracts 57424 from
			// the longitude, and point2 does the reverse. For latitude 31.0, that gives 31.064145
			// and 30.935855.
			LatLng point2 = new LatLng((southWest.latitude * 1E6
					- 64145) / 1E6,
					(southWest.longitude * 1E6 + 57424)
							/ 1E6);

			// Each corner is stored as integer millionths of a degree; the int cast truncates
			// toward zero.
			points[0] = (int) (point1.latitude * 1E6);
			points[1] = (int) (point1.longitude * 1E6);
			points[2] = (int) (point2.latitude * 1E6);
			points[3] = (int) (point2.longitude * 1E6);

			// MessageTask reads points when it runs, which is why they are filled before execute.
			new MessageTask(this).execute();

		}
	}

}
