/*
 * Hosts the bottom tab bar and controls which tab fragment is visible. onActivityCreated resets
 * the shared shown-map and removes any tab fragments this instance still holds. It then finds the
 * tab images in the activity and attaches one shared TabClickListener. It picks the first tab from
 * intranet mode, a stored preference or a background HomeLoadThread, and it starts an immediate
 * refresh, a polling thread and three broadcast receivers. showFragment hides every other tag and
 * shows the target inside the caller's transaction, while switchFragment forwards onPause and
 * onResume by tag string. Each onResume syncs user data on a new thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;
import mobi.welvoria.apps.android.shsmy.phone.R;
import android.content.Context;

public class NavigationFragment extends Fragment {
	
	
	ImageView portalTab;
	public ImageView communityTab;
	public ImageView governmentTab;
	private ImageView actionTab;
	private ImageView appStoreTab;
	ImageView topImage;
	
	LinearLayout tabBar;
	
	//导航栏fragment标志
	public static Map<String, Boolean> fragmentShown = new HashMap<String, Boolean>();
	
	/**
	 * Set from StoreService's local app count in onActivityCreated.
	 */
	int startIndex = 0;

	boolean autoSwitch = true;
	
	MyPortalFragment portalFragment = null;
	CommunityFragment communityFragment = null;
	GovernmentFragment governmentFragment = null;
	ActionFragment actionFragment = null;
	AppStoreFragment appStoreFragment = null;
	CommunityWebViewFragment webViewFragment = null;
	String loginType;
	private BroadcastReceiver showXjwcReceiver = new ShowXjwcReceiver(this);

	private BroadcastReceiver joinTypeReceiver = new JoinTypeReceiver(this);

	private BroadcastReceiver changedReceiver = new ChangedReceiver(this);
	
	void switchFragment(String tag) {
		// Tags are compared case-insensitively, and an unchanged tag does nothing. An empty
		// currentFragment means nothing has been shown yet, so there is nothing to pause. For
		// example, going from "governmentFragment" to "actionFragment" calls
		// governmentFragment.onPause and then actionFragment.onResume, and a null field is simply
		// skipped. currentFragment is not updated here.
		if (currentFragment.equalsIgnoreCase(tag)) {
			return;
		}
		if (!currentFragment.equalsIgnoreCase("")) {
			if (currentFragment.equalsIgnoreCase("myPortalFragment")) {
				if (portalFragment != null) portalFragment.onPause();
			} else if (currentFragment.equalsIgnoreCase("communityFragment")) {
				if (communityFragment != null) communityFragment.onPause();
			} else if (currentFragment.equalsIgnoreCase("governmentFragment")) {
				if (governmentFragment != null) governmentFragment.onPause();
			} else if (currentFragment.equalsIgnoreCase("actionFragment")) {
				if (actionFragment != null) actionFragment.onPause();
			} else if (currentFragment.equalsIgnoreCase("appStoreFragment")) {
				if (appStoreFragment != null) appStoreFragment.onPause();
			} else if (currentFragment.equalsIgnoreCase("communityWebViewFragment")) {
				if (webViewFragment != null) webViewFragment.onPause();
			}
		}

		if (tag.equalsIgnoreCase("myPortalFragment")) {
			if (portalFragment != null) portalFragment.onResume();
		} else if (tag.equalsIgnoreCase("communityFragment")) {
			if (communityFragment != null) communityFragment.onResume();
		} else if (tag.equalsIgnoreCase("communityWebViewFragment")) {
			if (webViewFragment != null) webViewFragment.onResume();
		} else if (tag.equalsIgnoreCase("governmentFragment")) {
			if (governmentFragment != null) governmentFragment.onResume();
		} else if (tag.equalsIgnoreCase("actionFragment")) {
			if (actionFragment != null) actionFragment.onResume();
		} else if (tag.equalsIgnoreCase("appStoreFragment")) {
			if (appStoreFragment != null) appStoreFragment.onResume();
		}
	}
	
	
	public void refreshPortalFragment() {
		if (portalFragment != null) {
			portalFragment.handlePushMessage();
		}
	}
	
	public void setAutoSwitch(boolean autoSwitch) {
		this.autoSwitch = autoSwitch;
		// True steps forward: index 0 clicks community, 1 government, 2 action and 3 app store,
		// while 4 does nothing. False steps back: 0 asks the portal to click its header button, 1
		// clicks portal, 2 community, 3 government and 4 action. For example, currentIndex 2 with
		// true clicks actionTab.
		if (autoSwitch) {
			if (currentIndex != 4) {
				if (currentIndex == 0) {
					communityTab.performClick();
				} else if (currentIndex == 1) {
					governmentTab.performClick();
				} else if (currentIndex == 2) {
					actionTab.performClick();
				} else if (currentIndex == 3) {
					appStoreTab.performClick();
				}
			}
		} else {
			if (currentIndex == 0) {
				if (portalFragment != null) portalFragment.clickHeaderButton();
			} else if (currentIndex == 1) {
				portalTab.performClick();
			} else if (currentIndex == 2) {
				communityTab.performClick();
			} else if (currentIndex == 3) {
				governmentTab.performClick();
			} else if (currentIndex == 4) {
				actionTab.performClick();
			}
		}
	}
	
	private void startPolling(){
		// Hands the main looper to PollingHandler; the polling work itself runs on PollingThread.
		PollingHandler myHandler = new PollingHandler(this,getActivity().getMainLooper());
		Thread t = new PollingThread(this,myHandler);
		t.start();
	}
	
	/**
	 * 隐藏指定位置的fragment
	 * @param tag fragment标识
	 * @param fragmentTransaction 操作fragment 
	 */
	private void hideFragment(String tag,FragmentTransaction fragmentTransaction) {
		// A fragment is hidden only if the manager already holds one under that tag; the shown
		// flag is cleared either way.
		if (getFragmentManager().findFragmentByTag(tag) != null) {
			fragmentTransaction.hide(getFragmentManager().findFragmentByTag(tag));
		}
		if (fragmentShown.get(tag)) {
			fragmentShown.put(tag, false);
		}
	}
	
	/**
	 * 显示指定位置的fragment
	 * @param tag
	 * @param fragmentTransaction
	 */

	final void showFragment(String tag, FragmentTransaction fragmentTransaction) {
		// A null loginType or a loginType of "2" skips this cleanup. Otherwise, moving to a
		// non-community tag removes both community fragments and nulls their fields so they must
		// be created again. Moving to one community tag removes only the other community fragment.
		if (loginType != null && !loginType.equals("2")) {
			// 切换非社区tab栏,清理掉社区相关的fragment
			if (!tag.equalsIgnoreCase("communityFragment")&&!tag.equalsIgnoreCase("communityWebViewFragment")) {
				if (communityFragment != null) {//切换到其他tab栏是清除社区tab加载的页面
					fragmentTransaction.remove(communityFragment);
					communityFragment = null;
				}
				if (webViewFragment != null) {//清理掉webview
					fragmentTransaction.remove(webViewFragment);
					webViewFragment = null;
				}
			}else{
				//清理掉非当前的社区fragment即可
				if (!tag.equalsIgnoreCase("communityFragment") &&communityFragment != null) {
					fragmentTransaction.remove(communityFragment);
					communityFragment = null;
				}
				if (!tag.equalsIgnoreCase("communityWebViewFragment") && webViewFragment != null) {//清理掉webview
					fragmentTransaction.remove(webViewFragment);
					webViewFragment = null;
				}
			}
		}
		
		// Every tag other than the target is hidden and its tab image is deselected. The community
		// image is deselected only when the target is neither community tag.
		if (!tag.equalsIgnoreCase("myPortalFragment")) {
			hideFragment("myPortalFragment", fragmentTransaction);
			portalTab.setSelected(false);
		}
		if (!tag.equalsIgnoreCase("communityFragment")) {//不是指定的页面时隐藏页面
			hideFragment("communityFragment", fragmentTransaction);
		}
	
		if (!tag.equalsIgnoreCase("governmentFragment")) {
			hideFragment("governmentFragment", fragmentTransaction);
			governmentTab.setSelected(false);
		}
		if (!tag.equalsIgnoreCase("actionFragment")) {
			hideFragment("actionFragment", fragmentTransaction);
			actionTab.setSelected(false);
		}
		if (!tag.equalsIgnoreCase("appStoreFragment")) {
			hideFragment("appStoreFragment", fragmentTransaction);
			appStoreTab.setSelected(false);
		}
		if (!tag.equalsIgnoreCase("communityWebViewFragment")) {
			hideFragment("communityWebViewFragment", fragmentTransaction);
		}
		//设置社区未选中
		if(!tag.equalsIgnoreCase("communityWebViewFragment")&&
				!tag.equalsIgnoreCase("communityFragment")){
			communityTab.setSelected(false);
		}
		// Only an already-added fragment can be shown; adding a new one is the caller's job. The
		// shown flag is set true even when no fragment is found.
		if (getFragmentManager().findFragmentByTag(tag) != null) {
			fragmentTransaction.show(getFragmentManager().findFragmentByTag(tag));
		}
		fragmentShown.put(tag, true);

	}
	// 自动刷新的时间间隔----毫秒
	long refreshInterval = 1000 * 60 * 30; // 30分钟

	private void scheduleRefresh() {
		
		// A zero delay runs refreshTask on a later turn of the handler's queue. onDestroy removes
		// it with the same runnable instance.
		handler.postDelayed(refreshTask, 0);
	}

	/**
	 * Kept in a final field so onDestroy can remove exactly the runnable that was posted.
	 */
	final Runnable refreshTask = new RefreshTask(this);

	final Handler handler = new RefreshHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Reseeds all six tags as not shown before any show or hide call reads the map.
		fragmentShown.clear();
		fragmentShown.put("myPortalFragment", false);
		fragmentShown.put("communityFragment", false);
		fragmentShown.put("communityWebViewFragment", false);
		fragmentShown.put("governmentFragment", false);
		fragmentShown.put("actionFragment", false);
		fragmentShown.put("appStoreFragment", false);
		// Removes any tab fragments this instance still references and nulls their fields, all
		// committed in one transaction before the tabs are wired.
		FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
		if (portalFragment != null) {
			fragmentTransaction.remove(portalFragment);
			portalFragment = null;
		}
		if (communityFragment != null) {
			fragmentTransaction.remove(communityFragment);
			communityFragment = null;
		}
		if (webViewFragment != null) {
			fragmentTransaction.remove(webViewFragment);
			webViewFragment = null;
		}
		if (governmentFragment != null) {
			fragmentTransaction.remove(governmentFragment);
			governmentFragment = null;
		}
		if (actionFragment != null) {
			fragmentTransaction.remove(actionFragment);
			actionFragment = null;
		}
		if (appStoreFragment != null) {
			fragmentTransaction.remove(appStoreFragment);
			appStoreFragment = null;
		}
		fragmentTransaction.commit();
		
		topImage = (ImageView) getActivity().findViewById(R.id.imageView_redCircle);
		topImage.setVisibility(View.GONE);
		portalTab = (ImageView) getActivity().findViewById(R.id.imgPortal);
		communityTab = (ImageView) getActivity().findViewById(R.id.imgCommunity);
		governmentTab = (ImageView) getActivity().findViewById(R.id.imgGovernment);
		actionTab = (ImageView) getActivity().findViewById(R.id.imgAction);
		appStoreTab = (ImageView) getActivity().findViewById(R.id.imgServer);
		tabBar = (LinearLayout) getActivity().findViewById(R.id.img_newappshow);
		portalTab.setOnClickListener(tabClickListener);
		communityTab.setOnClickListener(tabClickListener);
		governmentTab.setOnClickListener(tabClickListener);
		actionTab.setOnClickListener(tabClickListener);
		appStoreTab.setOnClickListener(tabClickListener);
		
		//测试环境跳转到个人中心
		if (AppConfig.isIntranetMode()) {
			portalTab.performClick();
			portalTab.setSelected(true);
		}else{
			// A stored value of "leyou" opens the portal tab directly.
			// Anything else, including a missing entry read as "", starts HomeLoadThread instead.
			SharedPreferences preferences=getActivity().getSharedPreferences("jumpToActivity",Context.MODE_PRIVATE);
			String jumpTo=preferences.getString("activity","");
			if(jumpTo!=null&&jumpTo.equals("leyou")){
				portalTab.performClick();
				portalTab.setSelected(true);
			}else{
				NavigationHandler handler = new NavigationHandler(this);
				Thread thread = new Thread(new HomeLoadThread(this,handler));
				thread.start();
			}
		}
		// Runs after the initial tab choice. HomeLoadThread may still be running at this point.
		startIndex= StoreService.getInstance().getLocalAppCount();
		// 启动刷新线程
		scheduleRefresh();
		startPolling();
		
		
		// 注册receiver
		IntentFilter filter = new IntentFilter("ShowXJWC");				
		// All three receivers are registered on the activity, and onDestroy unregisters the same
		// three instances.
		getActivity().registerReceiver(this.showXjwcReceiver, filter);

		IntentFilter filter2 = new IntentFilter("CommunityJoinType");
		getActivity().registerReceiver(this.joinTypeReceiver, filter2);

		IntentFilter filter3 = new IntentFilter("CommunityIsChanged");
		getActivity().registerReceiver(this.changedReceiver, filter3);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.navigation, container, false);
	}

	@Override
	public void onDestroy() {

		try{
			// The pending refresh is removed before the receivers are unregistered; any exception
			// from these calls is ignored.
			handler.removeCallbacks(refreshTask);
			getActivity().unregisterReceiver(this.showXjwcReceiver);
			getActivity().unregisterReceiver(this.joinTypeReceiver);
			getActivity().unregisterReceiver(this.changedReceiver);
		}catch(Exception e){
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		syncUserData();
	}
	
	/**
	 * Holds the tag of the current tab, with "" meaning none; it is compared case-insensitively.
	 */
	String currentFragment = "";
	
	/**
	 * Expected to be 0 to 4; setAutoSwitch picks the neighbouring tab from it.
	 */
	int currentIndex = 0;
	
	private View.OnClickListener tabClickListener = new TabClickListener(this);

	/**
	 * 同步用户数据
	 */
	final void syncUserData() {
		UserInfo user = UserSessionManager.getInstance().loadUserInfo();
		// The loaded user is dereferenced directly, so a user session must exist whenever this
		// fragment resumes.
		String societyCode = user.getSocietycode();
		String username = user.getUsername();
		SyncCallback myHandler = new SyncCallback(this);
		// Starts a new sync thread on every resume; SyncCallback receives the outcome.
		Thread t = new Thread(new SyncRunnable(this,societyCode, username,myHandler));
		t.start();
	}
}
