package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.baidu.location.LocationClient;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.GridAdapter;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

/**
 * Entry grid. Icons, labels and codes are matched by position.
 */
public class Sb_main extends BaseActivity implements View.OnClickListener{
	private GridView gridView;  
	/**
	 * Keep the same length and order as gridCodes and the label string array. GridAdapter pairs
	 * icon i with label i.
	 */
	private int[] icon = { 
			2130838525, 
			2130838526, 
			2130838527,
			2130838528, 
			2130838529, 
			2130838530,
			2130838531, 
			2130838532};
	
	/**
	 * One code per icon, in the same order as icon.
	 */
	String[] gridCodes = {"SHRK", "SHMZ", "SHCL",
							"SHSB", "SHGH", "SHYB", 
								"SHDA", "SHFD"};
	
	String[] gridLabels;
	Context context;
	private ImageView appointmentButton;
	private EditText searchBox;
	private static int clickCount = 0;
	
	// location data
	private LocationClient locationClient = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968915);
		context = this;
		gridLabels = getResources().getStringArray(2131623940);
		bindViews();
		setupGrid();
		bindListeners();
	}

	private void bindListeners() {
		gridView.setOnItemClickListener(new MainItemClickListener(this));
		appointmentButton.setOnClickListener(this);
		// Tapping the search box opens the search screen instead of editing in place.
		searchBox.setOnClickListener(this);
	}

	private void setupGrid() {
		GridAdapter gridAdapter = new GridAdapter(icon, gridLabels, this);
       
    	gridView.setAdapter(gridAdapter);
	}

	private void bindViews() {
		appointmentButton = (ImageView) findViewById(2131756012);
		
		gridView = (GridView) findViewById(2131756412);
		searchBox = (EditText) findViewById(2131756407);
	}


	@Override
	public void onClick(View view) {
		// Dispatches on the same ids that bindViews looks up, so change both together.
		if(view.getId() == 2131756407) {
			Intent it = new Intent(context, Sb_search.class);
			startActivity(it);
		}
		else if(view.getId() == 2131756012){
			Intent it2 = new Intent(context, Sb_appointment.class);
			startActivity(it2);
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
