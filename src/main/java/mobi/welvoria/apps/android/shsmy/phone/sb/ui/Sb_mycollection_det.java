/*
 * Drives a booking form for one service office: it collects a matter, a date, a time slot and a
 * phone number, then submits them on a background thread. onCreate must run findViews, then
 * readIntentExtras, then setupViews. readIntentExtras writes to views that findViews looks up, and
 * setupViews reads flags and lists that readIntentExtras sets. A date comes back through
 * onActivityResult under request code 100. It picks a slot table by service type and office code,
 * turns it into spinner labels through setupTimeSpinner, and KeySelectListener maps the chosen
 * label back to its key in selectedTime. onClick checks the fields in a fixed order and only
 * starts submitRunnable when every check passes. Many fields are package-private so the helper
 * listener and runnable classes can read and write them.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.sb.po.OrderTimeInfo;
import mobi.welvoria.apps.android.shsmy.phone.sb.po.OrderTimeResultInfo;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AppUtils;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class Sb_mycollection_det extends BaseActivity implements View.OnClickListener
{
	private RelativeLayout orderTimeLayout;
	private RelativeLayout dateLayout;
	private RelativeLayout serviceLayout;
	private RelativeLayout matterLayout;
	
	/**
	 * Maps slot key to display label; as a TreeMap it iterates in key order, which fixes both the
	 * spinner order and the label-to-key lookup.
	 */
	TreeMap<String,String> timeOptions;
	
	/**
	 * Labels in the same order as timeOptions' keys; setupTimeSpinner appends to it, so it must be
	 * a fresh list before each call.
	 */
	private List<String> timeLabels;
	
	private View.OnClickListener dateClickListener = new CalendarClickListener(this);
	
	DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);
	
	/**
	 * Created empty in onCreate; onActivityResult scans it for entries whose pre-order date equals
	 * the returned date.
	 */
	private List<OrderTimeResultInfo> preOrderResults;
	
	//经办机构列表展示所用组件
	private Spinner regionSpinner;
	private Spinner countySpinner;
	private TextView orderPromptText;
	private TextView matterNameText;
	private TextView nameText;
	private Spinner timeSpinner;
	private TextView contentLabel;
	
	private ArrayAdapter<String> regionAdapter;
	private ArrayAdapter<String> countyAdapter;
	private Button submitButton;
	ProgressDialog progressDialog;
	
	//用户手机号和可预约时间列表所用组件
	EditText phoneEdit;
	EditText dateEdit;
	EditText otherServiceEdit;//其他服务预约内容输入
	
	private ArrayAdapter<String> timeAdapter;
	
	/**
	 * Boxed flag from the "chosen" extra (default false); when true setupViews shows a single
	 * fixed region and office and locks both spinners.
	 */
	private Boolean chosen;
	
	
	private TreeMap<String, String> selectedTimes;
	
	
	UserInfo userInfo;
	String serviceTitle;
	
	private String proxyService;
	String affairsType;
	private String affairsName;
	private String affairsCategoryId;
	private String organRegion;
	private String organName;
	private String county;
	String organCode;
	private String orderPrompt;
	private List<OrderTimeInfo> orderTimes;//预约时间段数据
	
	
	private final String organListUrl = "rest/ebs/organmgmt/organlist/";		//经办机构列表页
	private final String applyUrl = "rest/ebs/affairsorder/apply/";				//事项预约
	
	/**
	 * Request codes for the matter list and affairs screens; onClick and onActivityResult use the
	 * equal literals 1010 and 1020.
	 */
	private final int requestMatter=1010;
	private final int requestAffairs=1020;
	
	private boolean fromMain;
	
	String orderId;
	
	ProgressDialog loadingDialog;
	Runnable refreshRunnable = new OrganListLoader(this);
	/**
	 * Parallel to regionNames: index i of each array describes the same region (19 entries each),
	 * and setupViews finds organRegion's index here to pick the display name.
	 */
	final static String[] regionCodes = {"310101","310103","310104","310105","310106","310107","310108","310109","310110","310112","310113","310114","310115","310116","310117","310118","310119","310120","310230"};

	final static String[] regionNames = {"黄浦区","卢湾区","徐汇区","长宁区","静安区","普陀区","闸北区","虹口区","杨浦区","闵行区","宝山区","嘉定区","浦东新区","金山区","松江区","青浦区","南汇区","奉贤区","崇明县"};
	
	ArrayList<String> regionList;
	ArrayList<String> countyList;
	ArrayList<String> openTimes;
	ArrayList<String> matterNames;
	
	Context context;
	
	private String regionName;//所在的区名称
	
	
	String serviceType;
	String reserveType;
	
	private ImageView backButton;//返回按钮
	
	String lastOrderNo;
	String orderResult;
	String address;//提交的预约日期
	
	//当前选中的预约时间段键值
	String selectedTime;
	
	String otherOrganCode;
	Handler uiHandler = new DetailHandler(this);
	
	private Map<String, Object> preOrderTimes;
	
	/**
	 * Both flags are set in onActivityResult from the returned date; isRestDay is true when
	 * AppUtils.isTomorrow accepts that date. buildTimeSlots reads both.
	 */
	private boolean isToday = false;
	
	private boolean isRestDay = false;
	
	Runnable queryRunnable = new OrderSubmitTask(this);
	
	/**
	 * Started on a new Thread by onClick once every validation passes.
	 */
	Runnable submitRunnable = new ServiceApplyTask(this);
	
	
	
	/**
	 * Builds the fixed slot table: the three morning slots are added unless the date is today, or
	 * the booking cutoff has passed and isRestDay is set. For today this gives 4 slots; otherwise
	 * it gives 7. Keys are zero-padded, so TreeMap order matches clock order.
	 */
	private TreeMap<String, String> buildTimeSlots() {
	    TreeMap<String, String> timeMap = new TreeMap<String, String>();
	    if (!this.isToday && !(AppUtils.isAfterBookingCutoff() && this.isRestDay)) {
	        timeMap.put("TIME_07_00_TO_07_30", "07:00-07:30");
	        timeMap.put("TIME_07_30_TO_08_00", "07:30-08:00");
	        timeMap.put("TIME_08_00_TO_08_30", "08:00-08:30");
	    }

	    timeMap.put("TIME_17_00_TO_17_30", "17:00-17:30");
	    timeMap.put("TIME_17_30_TO_18_00", "17:30-18:00");
	    timeMap.put("TIME_18_00_TO_18_30", "18:00-18:30");
	    timeMap.put("TIME_18_30_TO_19_00", "18:30-19:00");
	    return timeMap;
	}
	
	/**
	 * A null orderTimes gives an empty map. readIntentExtras only sets it on the AFFAIR_SERVICE path
	 * where proxyService is empty. If two entries share an enumId, the later one's name wins.
	 */
	private TreeMap<String, String> buildOrderTimes() {
	    // Keys are enumIds, so the spinner lists slots in enumId string order rather than in the
	    // list's order.
	    TreeMap<String, String> timeMap = new TreeMap<String, String>();
	    if (this.orderTimes != null && this.orderTimes.size() > 0) {
	        for (int index = 0; index < this.orderTimes.size(); index++) {
	            timeMap.put(this.orderTimes.get(index).getEnumId(), this.orderTimes.get(index).getEnumName());
	        }
	    }

	    return timeMap;
	}
	
	/**
	 * Copies preOrderTimes into a sorted map; a null or empty source gives an empty map, and a
	 * non-String value fails the cast with ClassCastException.
	 */
	private TreeMap<String, String> buildPreOrderTimes() {
	    TreeMap<String, String> timeMap = new TreeMap<String, String>();
	    if (this.preOrderTimes != null && this.preOrderTimes.size() > 0) {
	        Iterator iterator = this.preOrderTimes.keySet().iterator();

	        while(iterator.hasNext()) {
	            String slotKey = (String)iterator.next();
	            timeMap.put(slotKey, (String)this.preOrderTimes.get(slotKey));
	        }
	    }

	    return timeMap;
	}
	
	private void setupViews() {
	    if(this.chosen) {
	        this.organCode = this.getIntent().getStringExtra("organcode");

	        // If organRegion matches no code, regionName keeps its earlier value, which is null on
	        // first creation.
	        for(int adapter = 0; adapter < regionCodes.length; ++adapter) {
	            if(this.organRegion.equals(regionCodes[adapter])) {
	                this.regionName = regionNames[adapter];
	                break;
	            }
	        }

	        AppLogger.log("orgname=" + this.regionName + "*");
	        this.regionAdapter = new ArrayAdapter(this.context, android.R.layout.simple_spinner_item, new String[]{this.regionName});
	        this.regionSpinner.setAdapter(this.regionAdapter);
	        this.regionSpinner.setEnabled(false);
	        this.regionSpinner.setBackgroundResource(R.drawable.sb_gainsboro_gray_stroke_radius);
	        this.countyAdapter = new ArrayAdapter(this.context, android.R.layout.simple_spinner_item, new String[]{this.organName});
	        this.countySpinner.setAdapter(this.countyAdapter);
	        this.countySpinner.setEnabled(false);
	        this.countySpinner.setBackgroundResource(R.drawable.sb_gainsboro_gray_stroke_radius);
	    } else {
	        // When no office was chosen, the full region list is offered;
	        // AffairsTypeSelectListener handles the selection.
	        this.regionAdapter = new ArrayAdapter(this.context, android.R.layout.simple_spinner_item, regionNames);
	        this.regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        this.regionSpinner.setAdapter(this.regionAdapter);
	        this.regionSpinner.setOnItemSelectedListener(new AffairsTypeSelectListener(this));
	    }
	 
	    // Locked until a date result arrives and setupTimeSpinner re-enables it.
	    this.timeSpinner.setEnabled(false);
	    this.timeSpinner.setBackgroundResource(R.drawable.sb_gainsboro_gray_stroke_radius);
	    this.userInfo = UserSessionManager.getInstance().loadUserInfo();
	    String mobile = this.userInfo.getMobile();
	    // The phone number is prefilled only when non-empty; the field stays editable in all three
	    // cases.
	    if(mobile != null) {
	        if(!mobile.equals("")) {
	            this.phoneEdit.setText(mobile);
	            this.phoneEdit.setEnabled(true);
	        } else {
	            this.phoneEdit.setEnabled(true);
	        }
	    } else {
	        this.phoneEdit.setEnabled(true);
	    }

	    if(this.fromMain) {
	        this.nameText.setText(this.getIntent().getStringExtra("name"));
	    }

	    // Outside the main entry point, the layouts and submit button are greyed, and onClick
	    // shows a toast instead of submitting.
	    if(!this.fromMain) {
	        this.serviceLayout.setBackgroundResource(R.drawable.sb_gainsboro_gray_stroke_radius);
	        this.matterLayout.setBackgroundResource(R.drawable.sb_gainsboro_gray_stroke_radius);
	        this.dateLayout.setBackgroundResource(R.drawable.sb_gainsboro_gray_stroke_radius);
	    }
	 
	    if(!this.fromMain) {
	        this.submitButton.setBackgroundResource(R.drawable.sb_gainsboro_gray_stroke_radius);
	    } else {
	        this.submitButton.setBackgroundResource(R.drawable.sb_btn_bg_selector_orange);
	    }

	    // Runs after the chosen branch and overrides it: the matter picker is hidden, a free-text
	    // field is shown, and the region spinner holds only the county, locked.
	    if(this.serviceType.equals("OTHER_SERVICE")) {
	        this.contentLabel.setText("预约内容:");
	        this.matterLayout.setVisibility(View.GONE);
	        this.matterNameText.setVisibility(View.GONE);
	        this.otherServiceEdit.setVisibility(View.VISIBLE);
	        this.otherServiceEdit.setHint(this.serviceTitle + "服务");
	        this.regionAdapter = new ArrayAdapter(this.context, android.R.layout.simple_spinner_item, new String[]{this.county});
	        this.regionSpinner.setAdapter(this.regionAdapter);
	        this.regionSpinner.setEnabled(false);
	        this.regionSpinner.setBackgroundResource(R.drawable.sb_gainsboro_gray_stroke_radius);
	    }

	}
	
	/**
	 * Appends every label of timeOptions in key order to timeLabels, then binds the list as the
	 * adapter's data. Stale labels from an earlier date would remain unless the caller resets
	 * timeLabels first.
	 */
	private void setupTimeSpinner() {
	    Iterator iterator = this.timeOptions.keySet().iterator();

	    while(iterator.hasNext()) {
	        Object slotKey = iterator.next();
	        this.timeLabels.add(this.timeOptions.get(slotKey));
	    }

	    this.timeAdapter = new ArrayAdapter(this.context, android.R.layout.simple_spinner_item, this.timeLabels);
	    this.timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    this.timeSpinner.setEnabled(true);
	    this.timeSpinner.setBackgroundResource(R.drawable.sb_gray_stroke_radius);
	    this.timeSpinner.setAdapter(this.timeAdapter);
	    this.timeSpinner.setOnItemSelectedListener(new KeySelectListener(this));
	}
	
	/**
	 * Rebuilds the office spinner from countyList, so countyList must be filled before this is
	 * called.
	 */
	final void updateCountySpinner() {
	    this.countyAdapter = new ArrayAdapter(this.context, android.R.layout.simple_spinner_item, this.countyList);
	    this.countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    this.countySpinner.setAdapter(this.countyAdapter);
	    this.countySpinner.setOnItemSelectedListener(new OrganSelectListener(this));
	}

	/**
	 * Finds the slot key whose label equals the selected item. With duplicate labels, the first
	 * key in sorted order wins. If nothing matches, selectedTime keeps its previous value.
	 */
	class KeySelectListener implements OnItemSelectedListener
	{
		
		private Sb_mycollection_det caller;
		
		public KeySelectListener(Sb_mycollection_det caller)
        {
            this.caller = caller;
        }

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) 
		{
			if(caller.timeSpinner.getCount() > 0)
			{	
				Iterator it=caller.timeOptions.keySet().iterator();
				while (it.hasNext()) 
				{
					String key=(String)it.next();
					String value=caller.timeOptions.get(key);
					if(value.equals((String)caller.timeSpinner.getSelectedItem()))
					{
						caller.selectedTime=key;
						break;
					}
				}
			}
							
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) 
		{
			
		}		
	}
	
	/**
	 * fromMain stays false when the "from" extra is absent. OTHER_SERVICE reads its own organ code
	 * and slot map. AFFAIR_SERVICE with a non-empty proxyService only stores that value.
	 * AFFAIR_SERVICE with proxyService exactly "" loads orderTimes, defaulting to an empty list. A
	 * missing proxyService takes neither branch, leaving orderTimes null.
	 */
	private void readIntentExtras() {
	    Intent intent = this.getIntent();
	    orderPrompt = intent.getStringExtra("orderPrompt");
	    if(orderPrompt != null && orderPrompt.length() > 0){
	    	 orderPromptText.setText("预约提示:"+orderPrompt);
	    }
	   
	    orderId = intent.getStringExtra("orderId");
	    if(intent.getStringExtra("from") != null) {
	        fromMain = intent.getStringExtra("from").equals("main");
	    }

	    affairsType = intent.getStringExtra("affairstype");
	    affairsName = intent.getStringExtra("affairsname");
	    serviceType = intent.getStringExtra("servicetype");
	    serviceTitle = intent.getStringExtra("name");
	    organRegion = intent.getStringExtra("organregion");
	    chosen = intent.getBooleanExtra("chosen", false);
	    county = intent.getStringExtra("county");
	    organName = intent.getStringExtra("organname");
	    if(serviceType.equals("OTHER_SERVICE") && serviceType != null) {
	        otherOrganCode = intent.getStringExtra("organcode");
	        preOrderTimes = (Map)intent.getSerializableExtra("preordertime");
	    } else if(serviceType.equals("AFFAIR_SERVICE") && intent.getStringExtra("proxyService") != null && !intent.getStringExtra("proxyService").equals("")) {
	        proxyService = intent.getStringExtra("proxyService");
	    } else if(serviceType.equals("AFFAIR_SERVICE") && "".equals(intent.getStringExtra("proxyService"))) {
	        if(intent.getSerializableExtra("orderTime") != null) {
	            orderTimes = (List)intent.getSerializableExtra("orderTime");
	        } else {
	            orderTimes = new ArrayList();
	        }

	        proxyService = intent.getStringExtra("proxyService");
	    }

	    if(intent.getStringExtra("affairsCategoryId") != null) {
	        affairsCategoryId = intent.getStringExtra("affairsCategoryId");
	    }

	   // Created here so setupTimeSpinner has a list to append to.
	   timeLabels = new ArrayList();
	}
	
	/**
	 * Formats the current time as yyyy-MM-dd in the default time zone; onActivityResult compares
	 * it with the returned date by plain string equality, so both must use this format.
	 */
	private String todayDate() {
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	    String todayDate = dateFormat.format(new Date(System.currentTimeMillis()));
	    AppLogger.log("date=" + todayDate);
	    return todayDate;
	}
	
	/**
	 * The date field and its icon share one listener; back, submit and the matter layout all go
	 * through onClick.
	 */
	private void bindListeners() {
	    backButton.setOnClickListener(this);
	    submitButton.setOnClickListener(this);
	    dateEdit.setOnClickListener(dateClickListener);
	    ((ImageView)this.findViewById(R.id.sb_mycollection_affair_det_dateicon)).setOnClickListener(this.dateClickListener);
	    matterLayout.setOnClickListener(this);
	}

	/**
	 * Must run first: readIntentExtras writes orderPromptText, and setupViews uses every view
	 * found here.
	 */
	private void findViews() {
	    this.backButton = findViewById(R.id.sb_mycollection_affair_det_back);
	    this.submitButton = findViewById(R.id.sb_mycollection_affair_det_submit);
	    this.nameText = findViewById(R.id.service_name_text);
	    this.regionSpinner = findViewById(R.id.sb_mycollection_affair_det_region);
	    this.countySpinner = findViewById(R.id.sb_mycollection_affair_det_county);
	    this.dateEdit = findViewById(R.id.sb_mycollection_affair_det_date);
	    this.timeSpinner = findViewById(R.id.sb_mycollection_affair_det_times);
	    this.orderTimeLayout = findViewById(R.id.sb_mycollection_affair_det_select_ordertime);
	    this.dateLayout = findViewById(R.id.sb_mycollection_affair_det_date_layout);
	    this.serviceLayout = findViewById(R.id.sb_mycollection_affair_det_service_layout);
	    this.matterLayout = findViewById(R.id.sb_mycollection_affair_det_matter_layout);
	    this.phoneEdit = findViewById(R.id.service_phone_edit);
	    this.matterNameText = findViewById(R.id.sb_mycollection_affair_det_matter);
	    this.contentLabel = findViewById(R.id.sb_mycollection_affair_det_content_label);
	    this.otherServiceEdit = findViewById(R.id.sb_mycollection_affair_det_content);
	    this.orderPromptText = findViewById(R.id.service_orderPrompt_text);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Results from any other resultCode are ignored in every branch
	    // below.
	    if(resultCode == RESULT_OK && requestCode == 1001) {
	        this.setResult(RESULT_OK);
	        this.finish();
	    }

	    if(resultCode == RESULT_OK && requestCode == 100) {
	        String date = data.getStringExtra("date");
	        if(this.preOrderResults.size() > 0 && this.preOrderResults != null) {
	            this.selectedTimes = new TreeMap();

	            // Gathers the slots of every pre-order result whose date string equals the
	            // returned date into selectedTimes, keyed by enumId.
	            for(int dateSplit = 0; dateSplit < this.preOrderResults.size(); ++dateSplit) {
	                if(this.preOrderResults.get(dateSplit).getPreOrderDate().equals(date)) {
	                    List slotList = this.preOrderResults.get(dateSplit).getOrderTime();

	                    for(int index = 0; index < slotList.size(); ++index) {
	                        this.selectedTimes.put(((OrderTimeInfo)slotList.get(index)).getEnumId(), ((OrderTimeInfo)slotList.get(index)).getEnumName());
	                    }
	                }
	            }
	        }

	        // Expects at least three dash-separated parts; any parts beyond the third are dropped
	        // when the field text is rebuilt.
	        String[] dateSplit = date.split("-");
	        this.dateEdit.setText(dateSplit[0] + "-" + dateSplit[1] + "-" + dateSplit[2]);

	        if(this.todayDate().equals(date)) {
	            this.isToday = true;
	        } else {
	            this.isToday = false;
	        }

	        if(AppUtils.isTomorrow(date)) {
	            this.isRestDay = true;
	        } else {
	            this.isRestDay = false;
	        }

	        // Two specific office codes get the fixed table from buildTimeSlots. Other affair
	        // services use orderTimes, and OTHER_SERVICE uses preOrderTimes. Each branch resets
	        // timeLabels before setupTimeSpinner appends to it.
	        if(this.serviceType.equals("AFFAIR_SERVICE") && this.organCode.equals("310104013000")) {
	            this.timeOptions = this.buildTimeSlots();
	            this.timeLabels = new ArrayList();
	            this.setupTimeSpinner();
	        } else if(this.serviceType.equals("AFFAIR_SERVICE") && this.organCode.equals("310106011000")) {
	            this.timeOptions = this.buildTimeSlots();
	            this.timeLabels = new ArrayList();
	            this.setupTimeSpinner();
	        } else if(this.serviceType.equals("AFFAIR_SERVICE")) {
	            this.timeOptions = this.buildOrderTimes();
	            this.timeLabels = new ArrayList();
	            this.setupTimeSpinner();
	        } else if(this.serviceType.equals("OTHER_SERVICE")) {
	            this.timeOptions = this.buildPreOrderTimes();
	            this.timeLabels = new ArrayList();
	            this.setupTimeSpinner();
	        }
	    }

	    // A matter picked in the list screen fills matterNameText, which the AFFAIR_SERVICE submit
	    // check requires to be non-empty.
	    if(resultCode == RESULT_OK && requestCode == 1010) {
	        this.affairsType = data.getStringExtra("affairstype");
	        this.affairsName = data.getStringExtra("affairsname");
	        this.matterNameText.setText(this.affairsName);
	    }

	    if(resultCode == RESULT_OK && requestCode == 1020) {
	        this.finish();
	    }

	}

	/**
	 * Submit only acts when opened from main. The checks run in order, and the first failure shows
	 * an alert and stops. A null activetype counts as "0", so it fails the level-80 check; a
	 * non-numeric value throws NumberFormatException from Integer.valueOf.
	 */
	@Override
	public void onClick(View view) {
	    if(view.getId() == R.id.sb_mycollection_affair_det_back) {
	        this.finish();
	    } else if(view.getId() == R.id.sb_street_reserve_service_back) {
	        this.finish();
	    } else if(view.getId() == R.id.sb_mycollection_affair_det_submit) {
	        if(!this.fromMain) {
	            Toast.makeText(this.context, "该功能尚未开启，敬请期待!", Toast.LENGTH_LONG).show();
	        } else if(this.serviceType.equals("AFFAIR_SERVICE")) {
	            if(this.matterNameText.getText().toString().equals("")) {
	                AppUtils.showAlertDialog(this.context, "提示", "请选择办事事项", "确定");
	            } else if(Integer.valueOf(UserSessionManager.getInstance().loadUserInfo().getActivetype() == null?"0":UserSessionManager.getInstance().loadUserInfo().getActivetype()).intValue() < 80) {
	                AppUtils.showAlertDialog(this.context, "提示", "请先进行实名认证后再进行事项预约", "确定");
	            } else if(AppUtils.getUserName().equals("市民云")) {
	                AppUtils.showAlertDialog(this.context, "提示", "请先登录后再进行事项预约", "确定");
	            } else if(this.dateEdit.getText().toString().equals("")) {
	                AppUtils.showAlertDialog(this.context, "提示", "请选择预约日期", "确定");
	            } else if(this.selectedTime == null) {
	                AppUtils.showAlertDialog(this.context, "提示", "请选择预约时间", "确定");
	            } else if(this.phoneEdit.getText().toString().equals("")) {
	                AppUtils.showAlertDialog(this.context, "提示", "请输入手机号", "确定");
	            } else if(!AppUtils.isValidPhone(this.phoneEdit.getText().toString())) {
	                AppUtils.showAlertDialog(this.context, "提示", "请输入正确的手机号", "确定");
	            } else {
	                // The dialog cannot be dismissed by an outside touch, and the request runs off
	                // the UI thread.
	                this.progressDialog = new ProgressDialog(this.context);
	                this.progressDialog.setMessage("正在预约...");
	                this.progressDialog.setCanceledOnTouchOutside(false);
	                this.progressDialog.show();
	                (new Thread(this.submitRunnable)).start();
	            }
	        } else if(this.serviceType.equals("OTHER_SERVICE")) {
	            if(Integer.valueOf(UserSessionManager.getInstance().loadUserInfo().getActivetype() == null?"0":UserSessionManager.getInstance().loadUserInfo().getActivetype()).intValue() < 80) {
	                AppUtils.showAlertDialog(this.context, "提示", "请先进行实名认证后再进行事项预约", "确定");
	            } else if(AppUtils.getUserName().equals("市民云")) {
	                AppUtils.showAlertDialog(this.context, "提示", "请先登录后再进行事项预约", "确定");
	            } else if(this.dateEdit.getText().toString().equals("")) {
	                AppUtils.showAlertDialog(this.context, "提示", "请选择预约日期", "确定");
	            } else if(this.selectedTime == null) {
	                AppUtils.showAlertDialog(this.context, "提示", "请选择预约时间", "确定");
	            } else if(this.phoneEdit.getText().toString().equals("")) {
	                AppUtils.showAlertDialog(this.context, "提示", "请输入手机号", "确定");
	            } else if(!AppUtils.isValidPhone(this.phoneEdit.getText().toString())) {
	                AppUtils.showAlertDialog(this.context, "提示", "请输入正确的手机号", "确定");
	            } else {
	                this.progressDialog = new ProgressDialog(this.context);
	                this.progressDialog.setMessage("正在预约...");
	                this.progressDialog.setCanceledOnTouchOutside(false);
	                this.progressDialog.show();
	                (new Thread(this.submitRunnable)).start();
	            }
	        }
	    } else if(view.getId() == R.id.sb_mycollection_affair_det_matter_layout) {
	        // Sends the service name and office code to the matter list; its result returns under
	        // request code 1010.
	        Intent intent = new Intent(this.context, Sb_street_matter_list.class);
	        intent.putExtra("name", this.nameText.getText().toString());
	        intent.putExtra("organcode", this.organCode);
	        this.startActivityForResult(intent, 1010);
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.setContentView(R.layout.sb_mycollection_det);
	    this.context = this;

	    // Created before anything else so onActivityResult can call size() on it even if nothing
	    // fills it.
	    this.preOrderResults = new ArrayList();
	    this.findViews();
	    this.readIntentExtras();
	    this.setupViews();
	    this.bindListeners();
	    (new DetailRecordThread(this)).start();
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
	}
}
