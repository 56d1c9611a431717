/*
 * Lists the items the user has saved, read from the "collection" SharedPreferences as two
 * comma-separated strings of names and types paired by position. When either string is missing,
 * only the hint view is used, showing an empty-list message in large black text. Otherwise an
 * adapter gets the paired lists, and the hint becomes a smaller grey note.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.AffairsAdapter;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class Sb_mycollection1 extends BaseActivity{
	
	private TextView titleView;
	private ImageView backButton;
	
	private ListView listView;
	/**
	 * Static: the latest onCreate sets it, and that instance's onDestroy clears it.
	 */
	public static TextView emptyView;
	
	// server call
	private Runnable loadTask;
	private final String listPath = "rest/ebs/affairsapply/tracklist/";
	
	
	public Sb_mycollection1() {	
		loadTask = new TrackListLoader(this);
	}
	
	/**
	 * Example: affairsnames "A,B" and affairstypes "1,2" give the rows (A,1) and (B,2). The loop
	 * runs over the names, so the types string needs at least as many entries, or typesArray[i]
	 * throws.
	 */
	private void showCollections() {
		SharedPreferences settings = getSharedPreferences("collection", Context.MODE_PRIVATE);
		String affairsNames = settings.getString("affairsnames", null);
		String affairsTypes = settings.getString("affairstypes", null);
		
		if(affairsNames == null || affairsTypes == null) {
			// Relies on bindViews having set emptyView just before this call.
			emptyView.setText(R.string.sb_mycollection_hint_n);
			emptyView.setTextColor(Color.BLACK);
			emptyView.setTextSize(22.0f);
			
		} else {
			String[] namesArray = affairsNames.split(",");
			String[] typesArray = affairsTypes.split(",");
			List<String> namelist = new ArrayList<String>();
			List<String> typelist = new ArrayList<String>();
			for(int i=0; i < namesArray.length; i++) {
				namelist.add(namesArray[i]);
				typelist.add(typesArray[i]);
			}
			AffairsAdapter adapter = new AffairsAdapter(this, namelist, typelist);
			listView.setAdapter(adapter);
			emptyView.setTextSize(16.0f);
			emptyView.setTextColor(Color.GRAY);
			emptyView.setText(R.string.sb_mycollection_hint);
		}
	}
	
	private void bindClickListeners() {
		backButton.setOnClickListener(new Collection1CloseListener(this));
	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.title);
		emptyView = ((TextView) findViewById(R.id.tv_hint));
		listView = (ListView) findViewById(R.id.listview);
		backButton = (ImageView) findViewById(R.id.back);	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sb_mycollection1);
		bindViews();
		showCollections();		
		bindClickListeners();
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Clears the static field only if it still points at this instance's view, so a newer
		// instance that has already replaced it keeps its reference.
		if (emptyView == findViewById(R.id.tv_hint)) {
			emptyView = null;
		}
		super.onDestroy();
	}
}
