/*
 * Activity that lists the user's appointments. loadData shows a progress dialog and runs
 * Appoint1ListLoader on a new thread. The loader and Appoint1Handler both receive this activity;
 * the order lists are filled outside this class, and refreshList binds them to an AppointActivity
 * adapter or shows the empty text. The three status filter rows and the tv_all, tv_uid and tv_sort
 * views all share one AppointmentTabListener. timeSlotMap is built in onCreate before the loader
 * starts.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AppointActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

/**
 * 我的预约
 */
public class Sb_appointment1 extends BaseActivity {

	/** 列表 */
	private ListView listView;
	/** 排序 */
	public TextView sortTextView;
	/** 筛选 */
	public TextView statusTextView;
	/**筛选图标*/
	public ImageView filterIcon;
	/**已取消*/
	private RelativeLayout canceledFilter;
	/**爽约记录*/
	private RelativeLayout missedFilter;
	/**待就诊*/
	private RelativeLayout createdFilter;
	/**全部*/
	RelativeLayout allFilter;
	/**就诊结束*/
	RelativeLayout handledFilter;
	/**
	 * Looked up in initViews but given no listener in this class.
	 */
	RelativeLayout sortLayout;
	Context context;
	ProgressDialog loadingDialog;
	 /**
	  * Parallel lists: index i in each of the fourteen lists refers to the same order, and all are
	  * handed to the adapter together.
	  */
	 ArrayList<String> orderIds;
	 ArrayList<String> orderDates;
	 ArrayList<String> orderTimes;
	 ArrayList<String> orderNames;
	 ArrayList<String> orderHospitals;
	 ArrayList<String> orderDoctors;
	 ArrayList<String> orderDepartments;
	 ArrayList<String> orderNumbers;
	 ArrayList<String> orderStatuses;
	 ArrayList<String> orderTypes;
	 ArrayList<String> orderCodes;
	 ArrayList<String> orderPhones;
	 ArrayList<String> orderFees;
	 ArrayList<String> orderAddresses;
	 /**
	  * Read from the "fromMain" extra; it defaults to false when absent, and Sb_appoint_remind
	  * passes false.
	  */
	 boolean fromMainPage;
	/**加载数据为空文本显示*/
	public TextView emptyTextView;
	/** UI 头部导航的返回按钮 */
	private ImageView backButton;
	/**
	 * Hidden together with the sort and filter controls when there are no orders.
	 */
	public RelativeLayout listContainer;
	private LinearLayout rootLayout;
	/** list page path */
	private final String listPath = "rest/ebs/affairsorder/list/";
	/** 预约状态 */
	final String[] statusNames = { "ORDER_CANCELED",
			"ORDER_MISSED", "ORDER_CREATED",
			"ORDER_HANDLED" };
	/**
	 * A TreeMap keeps slots sorted by key. Because hours and minutes are zero-padded, string order
	 * is time order, so TIME_07_30_TO_08_00 sorts before TIME_17_00_TO_17_30.
	 */
	private TreeMap<String, String> timeSlotMap;
	/**
	 * Passed to the adapter on each refreshList.
	 */
	int columnCount = 2;
	/**
	 * 把每个时间段放在按照升序排的treemap中
	 */
	private TreeMap<String, String> buildTimeSlotMap() {
		TreeMap<String, String> timeTreeMap = new TreeMap<String, String>();
		timeTreeMap.put("TIME_07_00_TO_07_30", "07:00-07:30");
		timeTreeMap.put("TIME_07_30_TO_08_00", "07:30-08:00");
		timeTreeMap.put("TIME_08_00_TO_08_30", "08:00-08:30");
		timeTreeMap.put("TIME_17_00_TO_17_30", "17:00-17:30");
		timeTreeMap.put("TIME_17_30_TO_18_00", "17:30-18:00");
		timeTreeMap.put("TIME_18_00_TO_18_30", "18:00-18:30");
		timeTreeMap.put("TIME_18_30_TO_19_00", "18:30-19:00");
		return timeTreeMap;
	}

	/**
	 * context must be set first; onCreate does that before calling here.
	 */
	private void loadData() {
		loadingDialog = new ProgressDialog(context);
		loadingDialog.setMessage("加载中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		new Thread(loadTask).start();
	}

	/**
	 * Built during construction with this, before the views exist.
	 */
	Handler handler = new Appoint1Handler(this);
	/** list thread */
	Runnable loadTask = new Appoint1ListLoader(this);

	private View.OnClickListener clickListener = new AppointmentTabListener(this);
	private void bindEvents() {
		backButton.setOnClickListener(new Appoint1CloseListener(this));
		canceledFilter.setOnClickListener(clickListener);
		missedFilter.setOnClickListener(clickListener);
		createdFilter.setOnClickListener(clickListener);
		// These three views are looked up at bind time rather than kept in fields, and they share
		// the filter listener.
		findViewById(R.id.tv_all).setOnClickListener(clickListener);
		findViewById(R.id.tv_uid).setOnClickListener(clickListener);
		findViewById(R.id.tv_sort).setOnClickListener(clickListener);
	}

	/**
	 * init views
	 */
	private void initViews() {
		listView = (ListView) this.findViewById(R.id.sb_appointment_listView);
		filterIcon = (ImageView) this
				.findViewById(R.id.sb_appoint_filtrate_icon);
		sortTextView = (TextView) this.findViewById(R.id.sb_appoint_order);
		statusTextView = (TextView) this.findViewById(R.id.sb_appoint_status);
		listContainer = (RelativeLayout) this.findViewById(R.id.list_container);
		emptyTextView = (TextView) this.findViewById(R.id.empty_text);
		backButton = (ImageView) this.findViewById(R.id.sb_back_icon);
		rootLayout = (LinearLayout) this.findViewById(R.id.sb_sywx_root);
		canceledFilter=(RelativeLayout)this.findViewById(R.id.canceled_filter);
		missedFilter=(RelativeLayout)this.findViewById(R.id.missed_filter);
		createdFilter=(RelativeLayout)this.findViewById(R.id.created_filter);
		allFilter=(RelativeLayout) this.findViewById(R.id.all_filter);
		handledFilter=(RelativeLayout) this.findViewById(R.id.handled_filter);
		sortLayout=(RelativeLayout)this.findViewById(R.id.sort_filter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sb_sywx);
		context = this;
		Intent intent = getIntent();
		fromMainPage = intent.getBooleanExtra("fromMain", false);
		// Built before loadData starts the loader thread, so the map exists before any loaded data
		// is shown.
		timeSlotMap = buildTimeSlotMap();
		initViews();
		loadData();

		bindEvents();
	}

	/**
	 * 加载完数据要把List中的内容与界面显示绑定
	 */
	final void refreshList() {
		// Requires orderIds to be set already, which the loader path must do first. Because it
		// changes views, it runs on the UI thread. It is package-private, so classes in this
		// package can call it.
		if (orderIds.size() == 0) {
			emptyTextView.setVisibility(View.VISIBLE);
			listContainer.setVisibility(View.GONE);
			// 当没有预约记录时隐藏排序与筛选
			sortTextView.setVisibility(View.GONE);
			statusTextView.setVisibility(View.GONE);
			filterIcon.setVisibility(View.GONE);
		} else {
			emptyTextView.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
			// A new adapter is built on every call from the lists as they stand, so changes to
			// them show only after the next refreshList.
			AppointActivity adapter = new AppointActivity(context, orderIds, orderDates,
					orderTimes, orderNames, orderHospitals, orderDoctors, orderDepartments,
					orderNumbers, orderStatuses, orderTypes, orderCodes,orderPhones,orderFees,orderAddresses,columnCount);

			listView.setAdapter(adapter);
			sortTextView.setVisibility(View.VISIBLE);
			statusTextView.setVisibility(View.VISIBLE);
			filterIcon.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
