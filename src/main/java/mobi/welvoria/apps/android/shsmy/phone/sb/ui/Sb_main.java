/*
 * Home screen: a grid of eight icon tiles, plus a search box and a button that each open another
 * activity. The grid pairs the icon array with labels loaded from a string-array resource. Tile
 * taps go to a separate listener object that receives this activity. The search box and the button
 * share this activity's onClick, which routes by view id.
 */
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
import mobi.welvoria.apps.android.shsmy.phone.R;

public class Sb_main extends BaseActivity implements View.OnClickListener{
	private GridView gridView;  
	/**
	 * Eight tiles; gridCodes lists eight codes in the same order as these icons.
	 */
	private int[] icon = { 
			R.drawable.sb_icon_1, 
			R.drawable.sb_icon_2, 
			R.drawable.sb_icon_3,
			R.drawable.sb_icon_4, 
			R.drawable.sb_icon_5, 
			R.drawable.sb_icon_6,
			R.drawable.sb_icon_7, 
			R.drawable.sb_icon_8};
	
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
		setContentView(R.layout.sb_main);
		context = this;
		// Loaded before setupGrid, which passes gridLabels to the adapter; loading it any later
		// would hand the adapter null.
		gridLabels = getResources().getStringArray(R.array.home_item_names);
		bindViews();
		setupGrid();
		bindListeners();
	}

	private void bindListeners() {
		gridView.setOnItemClickListener(new MainItemClickListener(this));
		appointmentButton.setOnClickListener(this);
		searchBox.setOnClickListener(this);
	}

	private void setupGrid() {
		GridAdapter gridAdapter = new GridAdapter(icon, gridLabels, this);
       
    	gridView.setAdapter(gridAdapter);
	}

	private void bindViews() {
		appointmentButton = (ImageView) findViewById(R.id.mulu);
		
		gridView = (GridView) findViewById(R.id.main_gridView);
		searchBox = (EditText) findViewById(R.id.edittext);
	}


	@Override
	public void onClick(View view) {
		// Both views register this activity as their listener, so the id check picks the target:
		// the search box opens the search screen, and the button opens the appointment screen.
		if(view.getId() == R.id.edittext) {
			Intent it = new Intent(context, Sb_search.class);
			startActivity(it);
		}
		else if(view.getId() == R.id.mulu){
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
