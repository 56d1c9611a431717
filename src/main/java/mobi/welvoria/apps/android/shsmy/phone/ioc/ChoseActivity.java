/*
 * Runs the main tabbed screen: a ViewPager of three web pages kept in step with ActionBar tabs,
 * plus a report button shown only when the session user's active type is 80 or more. On creation
 * it reads the user name and token from the launching intent, starts a one-time background lookup
 * of the user's mail record, and starts the menu and local data services. The lookup result is
 * written to the "userShMail" and "canReport" preference files, and a failed lookup also hides the
 * report button. The options menu swaps list or login fragments into the content area, and a
 * confirmed report dialog sends a task carrying the stored location to the upload service.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.ActionBar.TabListener;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.welvoria.mobile.base.core.util.http.HttpUpDownUtil;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ioc.fragment.LoginFragment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.fragment.NoticeDialogListener;
import mobi.welvoria.apps.android.shsmy.phone.ioc.fragment.WebFragment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.ReportEvent;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.Task;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.UserShmail;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.LocalDataService;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.MenuDataService;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.TaskDataService;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Constants;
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

import roboguice.activity.RoboSherlockFragmentActivity;

public class ChoseActivity extends
		RoboSherlockFragmentActivity implements OnPageChangeListener,
		OnClickListener, TabListener, NoticeDialogListener {

	public static final String TAG = "ChoseActivity";
	/**
	 * Must be filled before the pager adapter is built, because the adapter copies this reference
	 * and its length when it is constructed.
	 */
	String[] mTabTitles = null;
	/**
	 * Set from the launching intent and never null after onCreate; together with mUserName it
	 * forms the lookup URL.
	 */
	String mToken;
	String mUserName;
	private UserShmail mUserSH;
	private boolean mCanReport;
	/**
	 * Set true in onCreate just before the first getUserInfo call and cleared there, so the lookup
	 * task starts at most once per activity instance.
	 */
	private boolean isFirst;
	private ViewPager mViewPager;
	private ActionBar mActionBar;
	private FragmentManager fragmentManager;
	protected Button commandButton;
	public ReportEvent[] reports;
	/**
	 * One shared handle that each method points at whichever preference file it is about to read
	 * or write.
	 */
	public SharedPreferences preferences;
	public String query;
	public int mapId;
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, since they are fixed once
		// content is set.
		this.requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_chose);

		Intent intent = getIntent();
		mUserName = intent.getStringExtra(getString(R.string.param_user_name));
		mToken = intent.getStringExtra(getString(R.string.param_token));
		// Missing extras become empty strings; without this, string concatenation would put the
		// literal text "null" into the lookup URL.
		mUserName = mUserName == null ? "" : mUserName;
		mToken = mToken == null ? "" : mToken;
		isFirst = true;
		// Must follow the two assignments above, because the background task reads mUserName and
		// mToken when it builds its URL.
		getUserInfo();
		// The IOC app's start: seed the local directory and listen for event pushes.
		startService(new Intent(this, MenuDataService.class));
		startService(new Intent(this, LocalDataService.class));

		mTabTitles = new String[] { getString(R.string.str_sound),
				getString(R.string.str_map), getString(R.string.str_web) };
		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(false);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		// A limit of 3 covers every neighbour of any page among three, so all web fragments stay
		// alive while switching tabs.
		mViewPager.setOffscreenPageLimit(3);
		TabPageIndicatorAdapter tabPageIndicatorAdapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager());

		mViewPager.setAdapter(tabPageIndicatorAdapter);
		// Pager and tabs keep each other in sync: a swipe reaches onPageSelected, which selects
		// the tab, and a tab tap reaches onTabSelected, which moves the pager.
		mViewPager.setOnPageChangeListener(this);

		mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		for (int i = 0; i < mTabTitles.length; i++) {
			Tab tab = mActionBar.newTab();
			tab.setText(mTabTitles[i]);
			tab.setTabListener(this);
			mActionBar.addTab(tab, i);
		}

		// Opens on the middle tab (the map title); the selection fires onTabSelected, which moves
		// the pager to page 1.
		mActionBar.setSelectedNavigationItem(1);

		fragmentManager = getSupportFragmentManager();

		commandButton = (Button) findViewById(R.id.commandButton);
		
		// Loaded once here and captured by the click handler, so a click checks the active type as
		// it was when the screen was created.
		final UserInfo info = UserSessionManager.getInstance().loadUserInfo();
		commandButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A missing active type counts as "0". For example, "85" passes the check below
				// and opens the report screen, while null becomes 0 and only shows the toast.
				String activeType = (info.getActivetype() == null ? "0" : info
						.getActivetype());
				int state = Integer.valueOf(activeType)
						.intValue();
				if(state >= 80){ //user Shmail
					Intent intent = new Intent(ChoseActivity.this, ReportActivity.class);
					startActivity(intent);
					AppLogger.log("ChoseActivity->ReportActivity跳转，无参数");
				}else {
					Toast.makeText(getApplicationContext(), "对不起，只有实名用户才可以发表心声", Toast.LENGTH_SHORT).show();
				}
			};
		});

		//如果用户还不是实名用户时，不可以向Shmail发出请求（点击上报按钮）。
		UserInfo info1 = UserSessionManager.getInstance().loadUserInfo();
		String shmailState = (info1.getActivetype() == null ? "0" : info1
				.getActivetype());
		int state = Integer.valueOf(shmailState).intValue();
		// The same 80 threshold hides the button from the start; doGetUserFasle can hide it later,
		// but nothing here shows it again.
		if (state < 80) {
			commandButton.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing first stops items from being added twice if the menu is built again.
		menu.clear();
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.chose, menu);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity on key-down, and the event is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menu_bmap:// 百度地图
			startActivity(new Intent(this, BMapActivity.class));
			break;
		case R.id.menu_settings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		// The lists and the staff login take the hub's content (R.id.content_main) over the tabs.
		case R.id.menu_latest:
			Utils.replaceFragment(fragmentManager, new LatestFragment(), LatestFragment.class.getName(), false);
			break;
		case R.id.menu_nearby:
			Utils.replaceFragment(fragmentManager, new MessageFragment(), MessageFragment.class.getName(), false);
			break;
		case R.id.menu_mine:
			Utils.replaceFragment(fragmentManager, new MineMessageFragment(), MineMessageFragment.class.getName(), false);
			break;
		case R.id.menu_staff:
			Utils.replaceFragment(fragmentManager, new LoginFragment(), LoginFragment.class.getName(), false);
			break;
		// The report item is consumed without any action.
		case R.id.action_report:
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// Every handled item ends here with false; only ids that match no case reach super.
		return false;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		mActionBar.setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {

	}

	/**
	 * Called on the UI thread when the lookup returns null. It rewrites the "canReport" file so it
	 * holds only canReport=false, then hides the report button.
	 */
	public void doGetUserFasle() {
		Toast.makeText(this, R.string.warn_getuser_fail, Toast.LENGTH_LONG)
				.show();

		preferences = getSharedPreferences("canReport", MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.clear();
		editor.putBoolean("canReport", false);
		editor.commit();

		commandButton.setVisibility(View.GONE);
	}

	/**
	 * Each file is cleared before the new values are put, so keys left by an earlier user do not
	 * survive; commit writes synchronously.
	 */
	public void doGetUserSuccess(UserShmail result) {
		preferences = getSharedPreferences("userShMail", MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.clear();
		editor.putString("userShMail_idCard", result.getIdCard());
		editor.putString("userShMail_name", result.getName());
		editor.putString("userShMail_userName", result.getUserName());
		editor.putString("userShMail_success", result.getSuccess());
		editor.commit();

		preferences = getSharedPreferences("canReport", MODE_PRIVATE);
		Editor editor1 = preferences.edit();
		editor1.clear();
		editor1.putBoolean("canReport", true);
		editor1.commit();
	}

	public void getUserInfo() {
		if (this.isFirst) {
			getUserInfoTask task = new getUserInfoTask();
			task.execute();
			this.isFirst = false;
		}
	}

	/**
	 * Started with no parameters. doInBackground runs on a worker thread, and onPostExecute hands
	 * the result back on the UI thread.
	 */
	class getUserInfoTask extends AsyncTask<String, Void, UserShmail> {

		private MultiValueMap<String, String> message;

		protected void onPreExecute() {
			message = new LinkedMultiValueMap<String, String>();
		}

		@Override
		protected UserShmail doInBackground(String... params) {
			UserShmail userShmail = null;
			// The empty string adds nothing. For example, name "alice" and token "t1" give the
			// base URL followed by "alice?access_token=t1".
			String url = Constants.USER_SERVER_FOR_TEST + "" + mUserName 
					+ "?access_token=" + mToken;
			// the access token is kept out of the log
			AppLogger.log(TAG + "->doInBackground:" + Constants.USER_SERVER_FOR_TEST + mUserName);
			try {
				HttpHeaders headers = new HttpHeaders();
				List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
				acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
				headers.setAccept(acceptableMediaTypes);
				HttpEntity<?> requestEntity = new HttpEntity<Object>(headers);
				RestTemplate restTemplate = new RestTemplate();
				restTemplate
						.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
				// The Jackson converter maps the JSON response body onto UserShmail.
				restTemplate.getMessageConverters().add(
						new MappingJackson2HttpMessageConverter());
				ResponseEntity<UserShmail> result = restTemplate.exchange(url,
						HttpMethod.GET, requestEntity, UserShmail.class);

				// This is reached only after the live request above has returned; in offline mode
				// the same URL is then fetched again through HttpUpDownUtil.
				if (AppConfig.isOfflineMode()) {
					HttpUpDownUtil.downWithGetMethod(url, null, null);
				}

				userShmail = result.getBody();
			} catch (Exception e) {
				// Any exception (network, HTTP error status or parse failure) is logged, and null
				// is returned, which onPostExecute treats as a failed lookup.
				Log.e(TAG, e.getMessage(), e);
			}

			return userShmail;
		}

		@Override
		protected void onPostExecute(UserShmail result) {
			if (result != null) {
				doGetUserSuccess(result);
			} else {
				doGetUserFasle();
			}
		}

	}
	
	@Override
	public void onDialogNegativeClick(DialogFragment dialog) {
		Toast.makeText(this, "Report Cancel", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Adds the stored location to the task and hands it to the upload service.
	 */
	@Override
	public void onDialogPositiveClick(Task task) {
		
		// The location comes from the "locData" file; missing values default to an empty address
		// and "0.0" for both coordinates.
		preferences = getSharedPreferences("locData", MODE_PRIVATE);
		String address = preferences.getString("mCurrentAddress", "");
		task.setLocation(address);
		String latitude = preferences.getString("latitude", "0.0");
		task.setLatitude(latitude);
		String longitude = preferences.getString("longitude", "0.0");
		task.setLongitude(longitude);
		Intent service = new Intent(ChoseActivity.this, TaskDataService.class);
		// The task travels as an intent extra, so Task must be Serializable or Parcelable.
		service.putExtra("TASK_SERVICE_DATA", task);
		startService(service);
	}
	public class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		/**
		 * Captures the titles array when the adapter is created, so the page count stays fixed at
		 * that array's length (three here).
		 */
		protected final String[] CONTENT = mTabTitles;
		protected final int mCount = CONTENT.length;

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// Each of the three positions gets a new WebFragment, and any other position yields
			// null. FragmentPagerAdapter calls this only when no fragment already exists for that
			// position.
			switch (position) {
			case 0:
				fragment = new WebFragment();
				break;
			case 1:
				fragment = new WebFragment();
				break;
			case 2:
				fragment = new WebFragment();
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return mCount;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside the titles array for any non-negative position.
			return CONTENT[position % CONTENT.length];
		}
	}

}
