/*
 * Builds a government-services home screen with an icon grid, a hot-affairs list, a search box and
 * header shortcuts. onCreate takes the society code from the session's user info, and onCreateView
 * then loads the string arrays, finds the views, fills the grid and wires the listeners, in that
 * order. Filling the grid first starts LoadAffairsThread in the background and then installs a
 * GridAdapter built from the icon ids and item names. Grid and list item clicks go to separate
 * listener classes that receive this fragment; the search box, two header buttons and the banner
 * each open their own activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.sb.obj.MyGridView;
import mobi.welvoria.apps.android.shsmy.phone.sb.obj.MyListView;
import mobi.welvoria.apps.android.shsmy.phone.sb.po.HotAffairInfo;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_appointment1;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_mycollection1;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_mycollection_det;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_search;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.GridAdapter;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.HotAffairAdapter;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class GovernmentFragment1 extends BaseFragment implements View.OnClickListener {
	
	private MyGridView gridView;
	MyListView listView;
	private TextView subtitleText;
	private ImageView appointmentButton;
	private ImageView collectionButton;
	TextView titleText;
	private RelativeLayout bannerLayout;
	private EditText searchBox;
	/**
	 * Passed to GridAdapter together with itemNames from resources, so adding a grid entry means
	 * adding both a drawable here and a name in the string array.
	 */
	private int[] iconIds = {R.drawable.sb_icon_1, R.drawable.sb_icon_2, R.drawable.sb_icon_3, R.drawable.sb_icon_4, R.drawable.sb_icon_5, R.drawable.sb_icon_6, R.drawable.sb_icon_7, R.drawable.sb_icon_8};
	Context context;
	String [] itemNames;
	Map<String, Object> params;
	String[] itemSubtitles;
	List<HotAffairInfo> hotAffairs;
	private UserInfo userInfo;
	public String societyCode;
	private final String districtCode = "310104013000" ; //浦北路268号
	private final String otherDistrictCode = "310106011000" ;
	public GovernmentFragment1() {
	}
	
	HotAffairAdapter helper=null;
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment;
	 * SocietyCodeHandler receives this fragment so it can reach its fields.
	 */
	Handler handler=new SocietyCodeHandler(this);

	private void initViews(View view) {
		appointmentButton = (ImageView)view.findViewById(R.id.mulu);
		collectionButton = (ImageView)view.findViewById(R.id.collection);
		gridView = (MyGridView) view.findViewById(R.id.main_gridView); // init GridView
		listView = (MyListView) view.findViewById(R.id.main_listView);
		searchBox = (EditText) view.findViewById(R.id.edittext);
		titleText = (TextView) view.findViewById(R.id.tv_title1);
		subtitleText = (TextView) view.findViewById(R.id.tv_title4);
		bannerLayout = (RelativeLayout) view.findViewById(R.id.rl_support1);

		// Fake bold makes the paint draw a bold look without needing a bold typeface.
		titleText.getPaint().setFakeBoldText(true);
		subtitleText.getPaint().setFakeBoldText(true);
	}
	
	private void bindListeners() {
		gridView.setOnItemClickListener(new AffairsItemClickListener(this));
		listView.setOnItemClickListener(new HotAffairClickListener(this));
		appointmentButton.setOnClickListener(this);
		collectionButton.setOnClickListener(this);
		searchBox.setOnClickListener(this);
		bannerLayout.setOnClickListener(this);
	}
	
	private void setupGrid() {
		// set grid view item
		reloadData();
		// Relies on context and itemNames, which onCreateView assigns before it calls setupGrid.
		// reloadData returns as soon as the thread starts, so this adapter is installed before any
		// hot-affairs data arrives.
		GridAdapter gridAdapter = new GridAdapter(iconIds, itemNames, context);
		gridView.setAdapter(gridAdapter);
	}
	
	public void loadHotAffairs(){
		// Each call starts a new LoadAffairsThread, and nothing here waits for or stops an earlier
		// one.
		Thread t=new LoadAffairsThread(this);
		t.start();
	}
	public void reloadData(){
		loadHotAffairs();
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View arg0) {
		// Dispatches on view id; only the four views registered in bindListeners send clicks here.
		if (arg0.getId() == R.id.edittext) {
			Intent intent = new Intent(context, Sb_search.class);
			startActivity(intent);
		}
		else if (arg0.getId() == R.id.mulu) {
			Intent intent = new Intent(context, Sb_appointment1.class);
			startActivity(intent);
		}
		else if (arg0.getId() == R.id.collection) {
			Intent intent = new Intent(context, Sb_mycollection1.class);
			startActivity(intent);
		}else if (arg0.getId() == R.id.rl_support1) {
			// Every extra is a constant, so the banner always opens the same location's details
			// whatever society code the user has.
			Intent intent = new Intent(context,Sb_mycollection_det.class);
			//跳转到小区办事详情页面时需要传入的参数 name 名称;county 区县名称;organcode 机构编号;organname地点;orderPrompt预约头部提示;organregion 所在区
			intent.putExtra("name", "康健街道");
			intent.putExtra("servicetype","AFFAIR_SERVICE");
			intent.putExtra("county", "徐汇区");
			intent.putExtra("organcode", "310104013000");
			intent.putExtra("organname", "浦北路268号");
			intent.putExtra("chosen", true);
			intent.putExtra("orderPrompt", "康健街道预约提示");
			intent.putExtra("organregion", "310104");
			intent.putExtra("from", "main");
			intent.putExtra("proxyService", "");
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadUserInfo can give null, in which case societyCode stays null.
		userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo!=null){
			System.out.println(userInfo);
			societyCode= userInfo.getSocietycode();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sb_main1, container, false);
		// Must be set before initViews and setupGrid, because GridAdapter and the intents in
		// onClick use it.
		context = getActivity();
		itemNames=getResources().getStringArray(R.array.home_item_names); // get home items
        itemSubtitles=getResources().getStringArray(R.array.home_item_subtitles); // get home items subtitels
        // Views are looked up before setupGrid and bindListeners, which both dereference them.
        initViews(view);
        setupGrid(); //display grid on home page
        bindListeners();
        
		return view;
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
	public void onStart() {
		super.onStart();
	}
}
