/*
 * Lists the service items of one category and lets the user narrow them by keyword.
 * readIntentAndLoad takes the category code and title from the Intent, shows a progress dialog
 * that cannot be dismissed by touching outside it, and runs a loader on a background thread. The
 * handler and the loader are both built in the constructor around this activity. allNames and
 * allIds are parallel lists of the full result, and filteredNames and filteredIds hold the keyword
 * matches paired the same way.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.ListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class Sb_matter_list extends BaseActivity{
	
	Context context;
	ListView listView;
	private ImageView backButton;
	private ImageView appointmentButton;
	ImageView clearButton;
	private TextView titleView;
	EditText searchBox;
	ProgressDialog progressDialog;
	
	// data
	ArrayList<String> allNames;

	ArrayList<String> allIds;
	private final String listPath = "rest/ebs/affairsmgmt/affairslist/";
	/**
	 * Replaced in readIntentAndLoad by the "line" extra, which becomes null when the extra is
	 * missing.
	 */
	String lineCode = "SHSB";
	
	ArrayList<String> filteredNames;
	ArrayList<String> filteredIds;

	// handler
	Handler handler;
	private Runnable loadTask;
	
	public Sb_matter_list() {
		filteredNames = new ArrayList<String>();
		filteredIds = new ArrayList<String>();
		handler = new MatterListHandler(this);
		loadTask = new MatterListRunnable(this);		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sb_matter_list);
		context = this;
		
		bindViews();
		readIntentAndLoad();
		bindClickListeners();
	
	}

	/**
	 * Scans allNames in order and appends each name containing s, together with the id at the same
	 * index, to the filtered lists. It does not clear them first, so a caller that wants one
	 * keyword's matches must empty both lists beforehand. Example: allNames [tax, visa, taxi] with
	 * s "tax" appends tax and taxi, plus allIds entries 0 and 2. An empty s matches every name.
	 * The return value is the filteredNames list itself.
	 */
	final ArrayList<String> filterByKeyword(String s) {
		String name;
		for(int i=0; i < allNames.size(); i++) {
			name = allNames.get(i);
			if (name.contains(s)) {
	        	filteredNames.add(name);
	        	filteredIds.add(allIds.get(i));		                	
			}
		
		}
		return filteredNames;
	} 

	private void bindClickListeners() {
		appointmentButton.setOnClickListener(new MatterListAppointClickListener(this));
		backButton.setOnClickListener(new MatterListFinishClickListener(this));
		clearButton.setOnClickListener(new MatterListClearClickListener(this));	
	}

	private void readIntentAndLoad() { 
		lineCode = getIntent().getStringExtra("line");
		titleView.setText(getIntent().getStringExtra("title"));
	
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		new Thread(loadTask).start();
	}

	final void bindSearchListeners() {
		listView.setOnItemClickListener(new MatterItemClickListener(this));
        searchBox.addTextChangedListener(new MatterSearchWatcher(this));
	}

	/**
	 * Always shows the full allNames list, not the filtered one.
	 */
	final void refreshAdapter() {
		listView.setAdapter(new ListAdapter(context, allNames));       
        
	}

	private void bindViews() {
		listView = (ListView) findViewById(R.id.listview);
		backButton = (ImageView) findViewById(R.id.matter_back);
		appointmentButton = (ImageView) findViewById(R.id.mulu);
		titleView = (TextView) findViewById(R.id.title);
		searchBox = (EditText) findViewById(R.id.edittext);
		clearButton = (ImageView) findViewById(R.id.btn_search);	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK from request 1001 is passed up to this screen's caller and closes this
		// screen too.
		if(resultCode == RESULT_OK && requestCode == 1001){
			setResult(RESULT_OK);
			finish();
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
