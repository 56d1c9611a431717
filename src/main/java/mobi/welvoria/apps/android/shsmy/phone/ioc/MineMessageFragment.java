/*
 * Shows the signed-in user's report events as a paged list that grows as the user scrolls. A
 * background REST GET fetches each page, and the user can pull to reload from page 1. Paging is
 * driven by shared fields: mPageNum is the next page to fetch, and isLast stops further requests.
 * mListReports holds the events; its order sets which event a click opens. onCreate must build
 * mListReports before onResume starts the first request. A local broadcast carrying the
 * status-changed id also triggers a full reload, and tapping a row opens ReportDetailActivity for
 * that event.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvoria.mobile.base.core.util.http.HttpUpDownUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.ioc.adapter.TaskListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.ReportEvent;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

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

public class MineMessageFragment extends SherlockFragment implements
		PullToRefreshBase.OnRefreshListener<android.widget.ListView> {

	/**
	 * The same application context registers the receiver in onCreate and unregisters it in
	 * onDestroy, so both calls reach the same LocalBroadcastManager.
	 */
	Application app;
	CommonReceiver commonReceiver;
	public SharedPreferences preferences;

	/**
	 * How long an offline pull-to-refresh keeps its spinner before being closed.
	 */
	private static final long REPORT_DELAY_MILLIS = 1000;
	/**
	 * PullToRefreshListView
	 */
	PullToRefreshListView listView = null;
	/**
	 * Static, so it is shared by every instance, and each onCreate replaces it with a new empty
	 * list. Click positions index into it with an offset of one.
	 */
	static List<ReportEvent> mListReports;
	/**
	 * 是否最後一頁
	 */
	boolean isLast;

	/**
	 * 載入次數（頁）
	 */
	int mPageNum;
	/**
	 * Set only when listAdapter has just been created, so the list view is given the adapter once,
	 * after its first data is added.
	 */
	private boolean isFirstLoading = false;
	TaskListAdapter listAdapter;
	/**
	 * Backs only the single "no events" placeholder row.
	 */
	private SimpleAdapter adapter;

	// Adds the events in order and stops at the first one already in the list.
	private void addEvents(List<ReportEvent> list) {
		boolean toAdd;
		for (ReportEvent evt : list) {
			toAdd = true;
			for (ReportEvent _evt : mListReports) {
				if (evt.getId() == _evt.getId()) {
					toAdd = false;
					break;
				}
			}
			// Example: with ids [1, 2] already held and incoming ids [3, 2, 4], 3 is added, 2
			// stops the loop, and 4 is never reached.
			if (toAdd)
				mListReports.add(evt);
			else
				break;
		}
	}

	/**
	 * Copies the array into a new list, keeping its order.
	 */
	private List<ReportEvent> getList(ReportEvent[] ary) {
		List<ReportEvent> evtList = new ArrayList<ReportEvent>();
		for (ReportEvent evt : ary)
			evtList.add(evt);

		return evtList;
	}

	/**
	 * When Utils reports no network (-1), nothing is reloaded and only the refresh spinner is
	 * closed after REPORT_DELAY_MILLIS. Otherwise paging restarts at page 1 with an empty adapter
	 * and list before the request.
	 */
	final void refreshView() {

		if (Utils.checkNetworkStatus(getActivity()) == -1) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					listView.onRefreshComplete();
				}
			}, REPORT_DELAY_MILLIS);
		} else {
			isLast = false;
			mPageNum = 1;

			if (listAdapter != null) {
				if (listAdapter.getCount() != 0) {
					listAdapter.clearList();
				}
			}
			if (mListReports != null) {
				if (mListReports.size() != 0) {
					mListReports.clear();
				}
			}
			requestReportEvent();
		}
	}

	final void refreshViewContent(ReportEvent[] ary) {
		// A null array is what the task returns after any failed request, so it is reported as a
		// toast instead of changing the list.
		if (ary == null) {
			Toast.makeText(getActivity(),
					R.string.msg_data_init_null_msg,
					Toast.LENGTH_SHORT).show();
			listView.onRefreshComplete();
		}
		else {
			setLocReports(ary);
		}
	}

	private void setLocReports(ReportEvent[] ary) {
		// The first page came back empty, so a one-row SimpleAdapter with the "no events" text
		// replaces the list content.
		if ((mListReports.size() == 0) && (ary.length == 0)) {
			List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("textview_fragment2",
					getString(R.string.msg_no_events_available));
			listdata.add(map);
			adapter = new SimpleAdapter(getActivity(), listdata,
					R.layout.fragment_application_list_empty_normal_mm,
					new String[] { "textview_fragment2" },
					new int[] { R.id.textview_fragment2 });
			listView.setAdapter(adapter);
		} else {
			if ((mListReports == null) || (ary.length == 0)) {
				// An empty later page returns here without reaching onRefreshComplete below.
				return;
			}

			// A page shorter than 10 events, for example 7, sets isLast, and scrolling to the end
			// then only shows the "no more" toast.
			if (ary.length < 10)
				isLast = true;

			// A new adapter is built around mListReports only while it is empty, which is the
			// first page after a reset.
			if (mListReports.size() == 0) {
				listAdapter = new TaskListAdapter(getSherlockActivity(),
						mListReports);
				isFirstLoading = true;
			}
			List<ReportEvent> list = getList(ary);
			addEvents(list);
			listAdapter.addList(list);
			listAdapter.notifyDataSetChanged();
			if (isFirstLoading) {
				listView.setAdapter(listAdapter);
				isFirstLoading = false;
			}
		}
		// Closes the pull-to-refresh spinner after the placeholder or the appended page is shown.
		listView.onRefreshComplete();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.log("MineMessageFragment->onCreate()");
		// The filter matches only this action with the default category, and the receiver is
		// registered before the first request runs.
		IntentFilter iFilter = new IntentFilter(
				"mobi.welvoria.apps.android.shsmy.phone.ioc.BROADCAST");
		iFilter.addCategory(Intent.CATEGORY_DEFAULT);
		commonReceiver = new CommonReceiver(this);
		app = (Application) getSherlockActivity().getApplicationContext();
		LocalBroadcastManager.getInstance(app).registerReceiver(commonReceiver,
				iFilter);

		mListReports = new ArrayList<ReportEvent>();
		isLast = false;
		mPageNum = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_application_list,
				container, false);
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.pulllist);
		// Rows are offset by one: position 1 maps to index 0. Clicks while offline or outside
		// 1..size are ignored.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int checkResult = Utils
						.checkNetworkStatus(getActivity());
				if (checkResult == -1 || position < 1
						|| position > mListReports.size()) {
					return;
				} else {
					ReportEvent evt = mListReports.get(position - 1);
					final Intent intent = new Intent(getActivity(),
							ReportDetailActivity.class);
					// The event id is sent as a string extra named "eventId".
					intent.putExtra("eventId", evt.getId() + "");
					startActivity(intent);
				}
			}
		});
		// Reaching the last row either ends paging with a toast or advances mPageNum and fetches
		// that page, which is then appended.
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				if (isLast) {
					Toast.makeText(getActivity(),
							R.string.msg_no_more,
							Toast.LENGTH_SHORT).show();
				} else {
					mPageNum++;
					requestReportEvent();
				}
			}
		});

		listView.setOnRefreshListener(this);

		return rootView;
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(app).unregisterReceiver(commonReceiver);
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
		refreshView();
	}

	/**
	 * Every resume, including a return from the detail screen, clears the adapter and list and
	 * reloads from page 1.
	 */
	@Override
	public void onResume() {

		mPageNum = 1;
		isLast = false;
		if (listAdapter != null) {
			if (!listAdapter.isEmpty()) {
				listAdapter.clearList();
			}
		}
		if (mListReports != null) {
			if (mListReports.size() != 0) {
				mListReports.clear();
			}
		}

		requestReportEvent();
		super.onResume();
	}

	/**
	 * Turns on the activity's progress indicator and starts one MineMessageTask. An exception from
	 * the activity call is swallowed so the request still starts.
	 */
	public void requestReportEvent() {
		try {
			getSherlockActivity().setSupportProgressBarIndeterminateVisibility(
					true);
		} catch (Exception ignored) {
		}
		MineMessageTask mineTask = new MineMessageTask();
		mineTask.execute();
	}

	class MineMessageTask extends
			AsyncTask<String, Void, ReportEvent[]> {

		private MultiValueMap<String, String> message;

		/**
		 * Captured when the task object is built, so later changes to mPageNum don't alter the
		 * page this task asks for.
		 */
		private final int pageNum = mPageNum;

		@Override
		protected ReportEvent[] doInBackground(String... params) {

			ReportEvent[] mine_reports = null;
			try {
				// The passport id comes from the login preferences, falling back to "0" when none
				// is stored.
				preferences = getSherlockActivity().getSharedPreferences(
						getString(R.string.preferences_login),
						Context.MODE_PRIVATE);
				String passport_id = preferences.getString(
						getString(R.string.preferences_passport_id), "0");

				String urlStr = "";
				// The page number is taken from mPageNum when the task is created. For example, page
				// 2 with passport id 42 gives "/ops/task/getmytasks?pageNo=2&passportId=42".
				urlStr = Utils.getSecureRequestURL(getActivity(),
						"/ops/task/getmytasks?pageNo=" + pageNum
								+ "&passportId=" + passport_id);
				AppLogger.log("url=" + urlStr);
				final String url = urlStr;
				HttpHeaders requestHeaders = new HttpHeaders();
				List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
				acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
				requestHeaders.setAccept(acceptableMediaTypes);
				HttpEntity<?> requestEntity = new HttpEntity<Object>(
						requestHeaders);
				// Requests time out after 15 seconds to connect or to read. The Jackson converter
				// maps the JSON array reply onto ReportEvent[].
				RestTemplate restTemplate = new RestTemplate();

				HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
				requestFactory.setReadTimeout(15000);
				requestFactory.setConnectTimeout(15000);
				restTemplate.setRequestFactory(requestFactory);

				restTemplate.getMessageConverters().add(
						new MappingJackson2HttpMessageConverter());

				ResponseEntity<ReportEvent[]> response = restTemplate
						.exchange(url, HttpMethod.GET, requestEntity,
								ReportEvent[].class);
				// In offline mode the same URL is also passed to HttpUpDownUtil.downWithGetMethod
				// after the main request succeeds.
				if (AppConfig.isOfflineMode()) {
					HttpUpDownUtil.downWithGetMethod(urlStr, null, null);
				}
				mine_reports = response.getBody();
			} catch (Exception e) {
				return null;
			}
			return mine_reports;
		}

		@Override
		protected void onPostExecute(ReportEvent[] ary) {
			try {
				getSherlockActivity()
						.setSupportProgressBarIndeterminateVisibility(false);
				// Results are dropped only when mPageNum has fallen below this task's page.
				// Example: a page-3 task that finishes after a refresh reset mPageNum to 1 is
				// discarded, while a page-1 result still applies. The catch also absorbs a missing
				// activity.
				if (pageNum <= mPageNum)
					refreshViewContent(ary);
			} catch (Exception ignored) {
			}
		}

		@Override
		protected void onPreExecute() {
			message = new LinkedMultiValueMap<String, String>();
			try {
				getSherlockActivity()
						.setSupportProgressBarIndeterminateVisibility(true);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Holds a direct reference to the fragment that created it. It reloads the list only when the
	 * intent's int extra equals id_event_status_changed; a missing extra reads as 0.
	 */
	public class CommonReceiver extends android.content.BroadcastReceiver {

		final MineMessageFragment fragment;

		CommonReceiver(MineMessageFragment frgmt) {
			fragment = frgmt;
		}

		@Override
		public void onReceive(Context aContext, Intent anIntent) {

			int notificationId = anIntent.getIntExtra(
					"mobi.welvoria.apps.android.shsmy.phone.ioc.client.ACTION", 0);
			if (notificationId == R.id.id_event_status_changed) {
				fragment.refreshView();
			}
		}

	}
}
