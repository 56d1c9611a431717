/*
 * Hosts ask, answer and mine tabs plus a search fragment in one container, showing one at a time.
 * Tab clicks go to a shared listener. showFragment marks the chosen tag as shown in the static
 * fragmentStates map and hides the others within the caller's transaction. onCreate resets the tab
 * states, finds views, wires listeners and then simulates a click on the ask tab to pick the first
 * tab. onActivityResult reloads the ask fragment for one specific result. onDestroy broadcasts
 * "updateUserInfo" for users whose activetype is at least 80.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvalin.eshimin.utils.LayoutUtil;

import java.util.HashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.fragment.AnsFragment;
import mobi.welvoria.apps.android.shsmy.phone.fragment.AskFragment;
import mobi.welvoria.apps.android.shsmy.phone.fragment.MineFragment;
import mobi.welvoria.apps.android.shsmy.phone.fragment.SearchFragment;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class QuAnsActivity extends BaseFragmentActivity {

	LinearLayout askTab;
	ImageView askIcon;
	LinearLayout ansTab;
	ImageView ansIcon;
	LinearLayout mineTab;
	ImageView mineIcon;

	AskFragment askFragment;
	MineFragment mineFragment;
	AnsFragment ansFragment;

	private ImageButton menuButton;
	private ImageView backButton;

	/**
	 * A static map shared by every instance, keyed by fragment tag, where true means shown.
	 * onCreate resets the three tab entries but not SearchFragment.
	 */
	public static Map<String, Boolean> fragmentStates = new HashMap<String, Boolean>();

	private View.OnClickListener tabClickListener = new QuAnsTabListener(this);

	/**
	 * Only records state and hides the other fragments. The caller must add or show the requested
	 * fragment in the same transaction and commit it, as showSearchFragment does. For example,
	 * "AnsFragment" hides Ask, Mine and Search wherever they exist and are marked shown.
	 */
	final void showFragment(String fragmentName, FragmentTransaction ft) {
		fragmentStates.put(fragmentName, true);

		if (!fragmentName.equalsIgnoreCase("AskFragment"))
			hideFragment("AskFragment", ft);
		if (!fragmentName.equalsIgnoreCase("AnsFragment"))
			hideFragment("AnsFragment", ft);
		if (!fragmentName.equalsIgnoreCase("MineFragment"))
			hideFragment("MineFragment", ft);
		if (!fragmentName.equalsIgnoreCase("SearchFragment"))
			hideFragment("SearchFragment", ft);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The result code must equal 1, which is different from RESULT_OK (-1), before the ask
		// fragment reloads.
		if (requestCode == 1 && resultCode == 1) {
			if (askFragment != null) {
				askFragment.reload();
			}
		}

	}

	private void initListeners() {

		backButton.setOnClickListener(new QuAnsBackListener(this));

		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();

		// The user info is read once, when the listeners are wired, and handed to the menu
		// listener.
		menuButton.setOnClickListener(new AskClickListener(this,userInfo));

		askTab.setOnClickListener(tabClickListener);
		mineTab.setOnClickListener(tabClickListener);
		ansTab.setOnClickListener(tabClickListener);

	}

	private void hideFragment(String fragmentName, FragmentTransaction ft) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
		// The null check on the fragment runs first, so a tag's Boolean is unboxed only once its
		// fragment exists. By then showFragment has already stored an entry for it.
		if (fragment != null && fragmentStates.get(fragmentName)) {
			if (ft != null)
				ft.hide(getSupportFragmentManager().findFragmentByTag(fragmentName));
			fragmentStates.put(fragmentName, false);
		}
	}

	private void initViews() {

		LayoutUtil
				.setTitleBarColor((RelativeLayout) findViewById(R.id.titlebar_layout));

		backButton = (ImageView) findViewById(R.id.title_bar_icon_back);

		menuButton = (ImageButton) findViewById(R.id.title_bar_icon_menu);

		askTab = (LinearLayout) findViewById(R.id.btn_ask);
		askIcon = (ImageView) findViewById(R.id.ask_gray);

		ansTab = (LinearLayout) findViewById(R.id.btn_answer);
		ansIcon = (ImageView) findViewById(R.id.ans_gray);

		mineTab = (LinearLayout) findViewById(R.id.btn_mine);
		mineIcon = (ImageView) findViewById(R.id.mine_gray);

	}

	/**
	 * Returns all three tabs to the normal background and gray icons.
	 */
	final void resetTabBackgrounds() {
		askTab.setBackgroundResource(R.drawable.bottom_menu_normal);
		askIcon.setBackgroundResource(R.drawable.ask_gray);
		ansTab.setBackgroundResource(R.drawable.bottom_menu_normal);
		ansIcon.setBackgroundResource(R.drawable.ans_gray);
		mineTab.setBackgroundResource(R.drawable.bottom_menu_normal);
		mineIcon.setBackgroundResource(R.drawable.mine_gray);
	}

	public void showSearchFragment() {
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		showFragment("SearchFragment", ft);
		SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager()
				.findFragmentByTag("SearchFragment");
		// The search fragment is added under its tag on first use and only shown on later calls.
		if (searchFragment == null) {
			searchFragment = new SearchFragment();
			ft.add(R.id.id_content, searchFragment,
					"SearchFragment");
		} else {
			ft.show(searchFragment);
		}
		ft.commit();
	}

	@Override
	public void onBackPressed() {
		// Pressing back always returns RESULT_OK to the caller.
		setResult(Activity.RESULT_OK);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.log("QuAnsActivity->onCreate()");
		setContentView(R.layout.activity_questions_answers);

		// Reset fragment states
		fragmentStates.put("AskFragment", false);
		fragmentStates.put("AnsFragment", false);
		fragmentStates.put("MineFragment", false);

		initViews();

		initListeners();

		// Must come after initListeners, because performClick runs the tab listener as if the ask
		// tab were tapped.
		askTab.performClick();

	}

	@Override
	protected void onDestroy() {
		UserInfo ui = UserSessionManager.getInstance().loadUserInfo();
		// A null activetype counts as "0". For example, "85" sends the broadcast and "79" does
		// not.
		String activetype = ui.getActivetype() == null ? "0" : ui
				.getActivetype();

		int act = Integer.valueOf(activetype);

		if (act >= 80) {
			Intent intent = new Intent("updateUserInfo");
			this.sendBroadcast(intent);
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
