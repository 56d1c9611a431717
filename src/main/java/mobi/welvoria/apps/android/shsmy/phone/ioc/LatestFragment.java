/*
 * Shows a paged, pull-to-refresh list of the latest report events and opens a detail screen when a
 * row is tapped. requestReportEvent starts a LateastMessageTask, and its result comes back through
 * refreshViewContent into setLocReports. That method merges the events into the static
 * mListReports and the TaskListAdapter. Pull-to-refresh, a REFRESHVIEW local broadcast and
 * onResume all reset paging to page 1 and clear the list before requesting.
 * LatestLastItemVisibleListener advances mPageNum until isLast is set. The receiver registered in
 * onCreate is unregistered in onDestroy.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.actionbarsherlock.app.SherlockFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.ioc.adapter.TaskListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.ReportEvent;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;

public class LatestFragment extends SherlockFragment implements OnRefreshListener<ListView> {
	String TAG = LatestFragment.class.getName();

	PullToRefreshListView listView = null;
	private SimpleAdapter adapter;
	private boolean isFirstLoading = false;
	LatestCommonReceiver commonReceiver;

	Application app;

	/**
	 * Static, so every instance of this fragment shares one list; onCreate replaces it with a new
	 * empty list each time.
	 */
	static List<ReportEvent> mListReports;
	TaskListAdapter listAdapter;

	/**
	 * Set once a page returns fewer than 10 events; the last-item listener then stops requesting
	 * pages and shows a toast instead.
	 */
	boolean isLast;
	/**
	 * One-based page number sent as pageNo; reset to 1 on every refresh and resume.
	 */
	int mPageNum;

	private static final long REPORT_DELAY_MILLIS = 1000;

	/**
	 * Appends events in the given order but stops at the first one whose id is already stored, so
	 * the rest of that batch is skipped too. With ids 7 and 8 stored, a batch 9, 8, 10 adds only
	 * 9.
	 */
	private void addEvents(List<ReportEvent> repEvents) {
		for (ReportEvent e : repEvents) {
			boolean isExist = false;
			for (ReportEvent s : mListReports) {
				if (e.getId() == s.getId()) {
					isExist = true;
					break;
				}
			}
			if (isExist) {
				// Stop at the first event that is already in the list
				break;
			}
			mListReports.add(e);
		}
	}

	/**
	 * Copies the array into a new mutable list in the same order.
	 */
	private List<ReportEvent> getList(ReportEvent[] res) {
		List<ReportEvent> list = new ArrayList<ReportEvent>();
		for (ReportEvent e : res) {
			list.add(e);
		}
		return list;
	}

	final void refreshView() {
		// A status of -1 from Utils is treated as offline: no request is made, and the refresh
		// indicator is dismissed after REPORT_DELAY_MILLIS.
		if (Utils.checkNetworkStatus(getActivity()) == -1) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Call onRefreshComplete when complete
					listView.onRefreshComplete();
				}
			}, REPORT_DELAY_MILLIS);
		} else {
			isLast = false;
			mPageNum = 1;
			// The adapter and the backing list are both cleared, so the page-1 response starts
			// from an empty list and setLocReports takes its first-load path.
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
		// Null means the task failed; the toast reports it, and the refresh indicator is still
		// dismissed.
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
		// SimpleAdapter instead of the task list.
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
		} else if (mListReports != null && res.length != 0) {
			// A page shorter than 10 events is taken as the last one.
			if (res.length < 10) {
				isLast = true;
			}
			// An empty backing list means this is page 1, so a new TaskListAdapter is built over
			// mListReports and attached to the view only after the data is added.
			if (mListReports.size() == 0) {
				listAdapter = new TaskListAdapter(getSherlockActivity(),
						mListReports);
				isFirstLoading = true;
			}
			List<ReportEvent> list = getList(res);
			addEvents(list);
			listAdapter.addList(list);
			listAdapter.notifyDataSetChanged();
			if (isFirstLoading) {
				listView.setAdapter(listAdapter);
				isFirstLoading = false;
			}

		}
		// Reached on every path except the null result, which ends the indicator in
		// refreshViewContent.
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
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter intentFilter = new IntentFilter(
				"mobi.welvoria.apps.android.shsmy.phone.ioc.BROADCAST");
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

		mListReports = new ArrayList<ReportEvent>();

		isLast = false;
		mPageNum = 1;

		// The application context registers the receiver here and unregisters it in onDestroy.
		app = (Application) getSherlockActivity().getApplicationContext();

		commonReceiver = new LatestCommonReceiver(this);
		// LocalBroadcastManager delivers only broadcasts sent inside this app whose action matches
		// the filter.
		LocalBroadcastManager.getInstance(app).registerReceiver(commonReceiver,
				intentFilter);

		Log.i(TAG, "--------onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This is the View which we eventually return
		View view = inflater.inflate(R.layout.fragment_layout2, container,
				false);

		listView = (PullToRefreshListView) view.findViewById(R.id.listView1);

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

		// Scrolling to the last row fetches the next page through LatestLastItemVisibleListener.
		listView.setOnLastItemVisibleListener(new LatestLastItemVisibleListener(this));

		// Set a listener to be invoked when the list should be refreshed.
		listView.setOnRefreshListener(this);

		return view;
	}

	@Override
	public void onDestroy() {
		// Uses the same application context as the registration in onCreate.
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
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshView();
	}

	@Override
	public void onResume() {
		// Every resume reloads page 1 from scratch, so paging starts over.
		isLast = false;
		mPageNum = 1;
		if (listAdapter != null && !listAdapter.isEmpty()) {
			listAdapter.clearList();
		}
		if (mListReports != null && mListReports.size() != 0) {
			mListReports.clear();
		}
		requestReportEvent();
		super.onResume();
	}

	public void requestReportEvent() {
		// The spinner is shown at once; LateastMessageTask sets it again in onPreExecute and
		// clears it in onPostExecute.
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(
				true);
		// The task reads mPageNum when it runs, so callers set the page before calling this.
		new LateastMessageTask(this).execute();
	}

}
