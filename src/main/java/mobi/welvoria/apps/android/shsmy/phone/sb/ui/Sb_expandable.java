package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MyLocationData;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.ExpandableAdapter;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.CustomApplication;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * Detail screen for one affair, shown as an expandable list. The "flag" extra picks the tab set
 * and whether the confirm and cancel buttons show.
 */
public class Sb_expandable extends BaseActivity {
	
	ExpandableListView listView;
	private Button confirmButton;
	private Button cancelButton;
	private ImageView backImage;
	private TextView nameView;
	Context context;
	ProgressDialog progressDialog;
	
	Handler handler;
	String extraP;
	String extraQ;
	String extraR;
	String extraS;
	private static int counter = 0;
	
	private CustomApplication app;
	
	String affairsName; // Intent data
	String affairsType;	// Intent data
	private String[] fullTabNames; // tab titles when flag is 0 or 1
	private String[] shortTabNames; // tab titles when flag is 2
	private String serviceType;	// Intent data
	int groupIndex = 0;
	String tag = "hehe";
	
	private final String reqObjPath = "rest/ebs/affairsmgmt/reqobj/";				// 申请对象
	private final String reqArchivePath = "rest/ebs/affairsmgmt/reqarchive/";		// 申请材料
	private final String flowPath = "rest/ebs/affairsmgmt/flow/";					// 办理流程
	private final String timeLimitPath = "rest/ebs/affairsmgmt/timelimit/";			// 办结时限
	
	private final String areaCode = "310104013000";
	private Runnable loadTask;
	private Runnable loadReqObjTask;
	private Runnable loadArchiveTask;
	private Runnable loadFlowTask;
	ArrayList<String> affairsList;
	
	Double latitude;
	Double longitude;
	private MyLocationData location;
	
	int flag = 0;   // intent flag: 1 labels the buttons confirm/cancel, 2 shows the short tab list without buttons
	
	/**
	 * Field names do not match the runnables stored in them (loadReqObjTask holds an
	 * ArchiveLoader, and so on). loadArchives, loadFlows and loadDetail start them by field, so keep this
	 * pairing when renaming.
	 */
	public Sb_expandable() {
		fullTabNames = new String[] {"申请对象", "申请材料", "办理流程", "办结时限", "办事机构"};
		shortTabNames = new String[] {"申请对象", "申请材料", "办理流程", "办结时限"};
		handler = new ExpandableHandler(this);
		loadTask = new ObjLoader(this);
		loadReqObjTask = new ArchiveLoader(this);
		loadArchiveTask = new FlowLoader(this);
		loadFlowTask = new TimeLimitRunnable(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = CustomApplication.getInstance();
		// Coordinates are copied from whatever app.locationData holds right after startLocation.
		// They are not updated later, and a null locationData throws here.
		app.startLocation();
		location = app.locationData;
		latitude = location.latitude;
		longitude = location.longitude;
		
		setContentView(R.layout.sb_expandable);
		context = this;
		
		flag = getIntent().getIntExtra("flag", 0);
		affairsName  = getIntent().getStringExtra("affairsname");
		affairsType = getIntent().getStringExtra("affairstype");
		serviceType = getIntent().getStringExtra("servicetype");
		
		// Must run after the extras are read, because it puts affairsName into the title. It also
		// has to run before the fromCollection check, which uses confirmButton.
		bindViews();
		
		boolean disableBtns = this.getIntent().getBooleanExtra("fromCollection", false);
		if (disableBtns) {	// opened from the collection list, disable the confirm button
			this.confirmButton.setBackgroundResource(R.drawable.sb_btn_bg_gainsboro);
			this.confirmButton.setEnabled(false);
		}
		
		// The load starts before listeners are bound. The buttons are hidden below until
		// applyAdapterForFlag decides their visibility.
		loadInitialData();
		bindClickListeners();
		// Any flag other than 1 hides both buttons here. applyAdapterForFlag later shows them again for
		// 0 or 1 and removes them from layout for 2.
		if(flag == 1) {
			confirmButton.setText("确定");
			cancelButton.setText("取消");
		} else if (flag == 2) {
			confirmButton.setVisibility(View.INVISIBLE);
			cancelButton.setVisibility(View.INVISIBLE);
		}
		else {
			confirmButton.setVisibility(View.INVISIBLE);
			cancelButton.setVisibility(View.INVISIBLE);
		}
	}
	
	private void bindClickListeners() {
		cancelButton.setOnClickListener(new ExpandableFinishOrToastListener(this));
		backImage.setOnClickListener(new ExpandableFinishClickListener(this));	
	}
	

	private void loadInitialData() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		new Thread(loadTask).start();		
	}

	void loadArchives() {
		new Thread(loadReqObjTask).start();
	}
	
	void loadFlows() {
		new Thread(loadArchiveTask).start();
	}
	
	void loadDetail() {
		new Thread(loadFlowTask).start();
	}
	
	/**
	 * expandGroup(0) needs an adapter with at least one group already set, so call this only after
	 * applyAdapterForFlag.
	 */
	void bindGroupListeners() {
		listView.expandGroup(0);
		listView.setOnGroupClickListener(new ExpandableGroupClickListener(this));
		confirmButton.setOnClickListener(new CollectionClickListener(this));
		
	}
	
	void showCollectSuccess() {
		new AlertDialog.Builder(context)
		.setTitle("提醒")
		.setMessage("收藏成功!")
		.setPositiveButton("确定", new NoOpDialogListener(this))
		.create().show();			
	}
	
	/**
	 * Flag 0 or 1 uses five tabs and flag 2 uses four. For any other flag no adapter is set and
	 * the buttons stay invisible.
	 */
	void applyAdapterForFlag() {
		listView.setGroupIndicator(null);
		if (flag == 0 || flag == 1) {
			listView.setAdapter(new ExpandableAdapter(this, affairsType, extraP, extraQ, extraR, extraS, fullTabNames));
			confirmButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
		} else if (flag == 2) {
			listView.setAdapter(new ExpandableAdapter(this, affairsType, extraP, extraQ, extraR, extraS, shortTabNames));
			confirmButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}
		
	}
	
	private void bindViews() {
		nameView = (TextView) findViewById(R.id.subtitle);
		nameView.setText("事项名称:" + affairsName);
		listView = (ExpandableListView) findViewById(R.id.exp_listview);
		cancelButton = (Button) findViewById(R.id.btnappoint);
		confirmButton = (Button) findViewById(R.id.btncollect);
		
		backImage = (ImageView) findViewById(R.id.back);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes pass RESULT_OK up and close this screen, so the whole chain of
		// screens unwinds.
		if(resultCode == RESULT_OK && requestCode == 1001)
		{
			setResult(RESULT_OK);
			finish();
		}
		else if(resultCode == RESULT_OK && requestCode == 1002)
		{
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stops the location client that onCreate started through app.startLocation.
		app.locationClient.stop();
		super.onDestroy();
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
