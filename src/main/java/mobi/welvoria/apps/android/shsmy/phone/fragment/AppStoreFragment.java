/*
 * Builds the app-store tab from a ViewFlipper of ad images with one dot per image, a top list, a
 * monthly list and a promotion area, each filled by loader threads that this fragment starts.
 * reload clears the three block-loaded flags, cancels both runnables on handler and starts the ad,
 * top, month and store-data loaders, while loadPage, refreshTop10 and refreshMonth start single
 * reloads. The show methods rebuild their layouts from adAppList, topAppList and moreAppList, and
 * they return early when no activity is attached. While a block's Reloading flag is set, further
 * reload calls for that block start nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AdAppInfo;
import mobi.welvoria.adapter.android.shsmy.po.AppInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.ActivityAppContent;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

/**
 * 应用商店tab：轮换的推荐广告、TOP10、本月精选和APP大赛，按blockInfoTime定时刷新。
 */
public class AppStoreFragment extends BaseFragment {

	/**
	 * The helper tasks share this handler, and reload and onDestroy remove both runnables from it
	 * so nothing queued survives them.
	 */
	final Handler handler = new AppStoreHandler(this);

	ViewFlipper flipper;
	LinearLayout adPager;
	ImageView[] adIndicators;
	LinearLayout searchLayout;
	EditText searchInput;
	View searchButton;
	View clearButton;
	View promotionView;
	String webAppUrl;

	List<AdAppInfo> adAppList;
	List<AppInfo> topAppList;
	List<AdAppInfo> moreAppList;

	private LinearLayout indicatorLayout;
	private LinearLayout topLayout;
	private LinearLayout moreLayout;
	private LayoutInflater inflater;

	/**
	 * The Loaded flags are reset to false by reload, and the Reloading flags gate reloadAdApps,
	 * reloadTopApps and reloadMoreApps.
	 */
	boolean adsLoaded;
	boolean adBlockLoaded;
	boolean topBlockLoaded;
	boolean moreBlockLoaded;
	boolean adReloading;
	boolean topReloading;
	boolean moreReloading;
	/**
	 * True between onResume and onPause.
	 */
	boolean running;

	/**
	 * Both runnables hold this fragment and are removed from handler in reload and onDestroy.
	 */
	final Runnable adRotateRunnable = new AppStoreNotifyTask(this);
	final Runnable blockInfoRunnable = new AppStoreRefreshTask(this);

	/**
	 * 显示推荐广告图片和圆点。
	 */
	void showAdApps() {
		// Loader results can arrive after the fragment is detached, and building ImageViews needs
		// the activity as context.
		if (getActivity() == null) {
			return;
		}
		// Old pages and dots are removed first, so repeated calls do not stack duplicates.
		flipper.removeAllViews();
		indicatorLayout.removeAllViews();
		// One dot per ad. The array is replaced here and read by showNextAd, so its length matches
		// the flipper's children.
		adIndicators = new ImageView[adAppList.size()];
		for (int i = 0; i < adAppList.size(); i++) {
			AdAppInfo info = adAppList.get(i);
			ImageView image = new ImageView(getActivity());
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setTag(info);
			image.setOnClickListener(new AdAppClickListener(this));
			ImageCacheUtils.loadImageAsync(getActivity(), image, info.getImage());
			flipper.addView(image);
			adIndicators[i] = new ImageView(getActivity());
			// Only the first dot starts blue, and showNextAd recolours all the dots after each
			// flip.
			adIndicators[i].setImageResource(i == 0 ? R.drawable.dot_blue : R.drawable.dot_grey);
			indicatorLayout.addView(adIndicators[i]);
		}
		// An empty list hides the whole ad pager.
		adPager.setVisibility(adAppList.size() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 显示下一张广告。
	 */
	void showNextAd() {
		// With no pages there is nothing to flip, and the dot loop is skipped before showAdApps
		// has built anything.
		if (flipper.getChildCount() == 0) {
			return;
		}
		// showNext wraps from the last child to the first, so with 3 ads the displayed index runs
		// 0, 1, 2, 0.
		flipper.showNext();
		int current = flipper.getDisplayedChild();
		// Exactly the dot at the displayed index turns blue. For example, index 2 of 3 gives grey,
		// grey, blue.
		for (int i = 0; i < adIndicators.length; i++) {
			adIndicators[i].setImageResource(i == current ? R.drawable.dot_blue : R.drawable.dot_grey);
		}
	}

	private View buildAppItem(String name, String type, String icon, Object tag, View.OnClickListener listener) {
		// Inflating with a null parent means the root's XML layout params are not applied to the
		// row.
		View item = inflater.inflate(R.layout.appstore_item, null);
		((TextView) item.findViewById(R.id.app_name)).setText(name);
		((TextView) item.findViewById(R.id.app_type)).setText(type);
		ImageCacheUtils.loadImageAsync(getActivity(), (ImageView) item.findViewById(R.id.app_icon), icon);
		item.setTag(tag);
		item.setOnClickListener(listener);
		return item;
	}

	void showTopApps() {
		if (getActivity() == null) {
			return;
		}
		topLayout.removeAllViews();
		for (AppInfo info : topAppList) {
			// Top rows show the app type name and use AppItemClickListener.
			topLayout.addView(buildAppItem(info.getName(), info.getApptypename(), info.getIcon(), info, new AppItemClickListener(this)));
		}
	}

	void showMoreApps() {
		if (getActivity() == null) {
			return;
		}
		moreLayout.removeAllViews();
		for (AdAppInfo info : moreAppList) {
			// Monthly rows hold AdAppInfo, show an empty type text and use the ad click listener.
			moreLayout.addView(buildAppItem(info.getName(), "", info.getIcon(), info, new AdAppClickListener(this)));
		}
	}

	/**
	 * The flag turns a second call into a no-op while it is set, and the delay is handed to the
	 * thread. reloadTopApps and reloadMoreApps follow the same pattern.
	 */
	void reloadAdApps(long delay) {
		if (!adReloading) {
			adReloading = true;
			new AdAppLoadThread(this, delay).start();
		}
	}

	void reloadTopApps(long delay) {
		if (!topReloading) {
			topReloading = true;
			new AppListLoadThread(this, delay).start();
		}
	}

	void reloadMoreApps(long delay) {
		if (!moreReloading) {
			moreReloading = true;
			new AdLoadThread(this, delay).start();
		}
	}

	/**
	 * 更新推荐广告和APP大赛。
	 */
	void loadPage(int delay) {
		// Only the ad block and the store data are refreshed here, and the top and monthly lists
		// stay as they are.
		reloadAdApps(delay);
		new StoreDataThread(this).start();
	}

	void refreshTop10(int delay) {
		reloadTopApps(delay);
	}

	void refreshMonth(int delay) {
		reloadMoreApps(delay);
	}

	/**
	 * 全部重新载入（先缓存后服务器）。
	 */
	void reload() {
		// The loaded flags are cleared before the loaders start, so they read false while the new
		// loads run.
		adBlockLoaded = false;
		topBlockLoaded = false;
		moreBlockLoaded = false;
		// Pending rotation and refresh runnables are cancelled so none of them fires against the
		// data being replaced.
		handler.removeCallbacks(blockInfoRunnable);
		handler.removeCallbacks(adRotateRunnable);
		new RecommendAdsLoader(this).start();
		new Top10AppsLoader(this).start();
		new MonthAppsLoader(this).start();
		new StoreDataThread(this).start();
	}

	/**
	 * 打开应用详情。
	 */
	void openAppContent(String id) {
		// Request code 10 makes onActivityResult refresh the top list when this screen returns,
		// whatever its result code.
		Intent intent = new Intent(getActivity(), ActivityAppContent.class);
		intent.putExtra("appId", id);
		startActivityForResult(intent, 10);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.fragment_appstore, container, false);
		flipper = (ViewFlipper) view.findViewById(R.id.imgv_viewflipper);
		flipper.setOnTouchListener(new AppStoreTouchListener(this));
		adPager = (LinearLayout) view.findViewById(R.id.ll_newapps_cont);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.shdt_img_num_con);
		topLayout = (LinearLayout) view.findViewById(R.id.ll_top10apps);
		moreLayout = (LinearLayout) view.findViewById(R.id.ll_monthapps);
		promotionView = view.findViewById(R.id.ll_appcontest_cont);
		promotionView.setVisibility(View.GONE);
		view.findViewById(R.id.appcontest_cont).setOnClickListener(new AppContestClickListener(this));
		view.findViewById(R.id.btn_showallapps).setOnClickListener(new AllAppsClickListener(this));
		view.findViewById(R.id.btn_refresh).setOnClickListener(new ReloadClickListener(this));
		searchLayout = (LinearLayout) view.findViewById(R.id.search_layout);
		searchInput = (EditText) view.findViewById(R.id.searchText);
		searchButton = view.findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new SearchToggleListener(this));
		clearButton = view.findViewById(R.id.search_cancel);
		clearButton.setOnClickListener(new SearchCancelClickListener(this));
		view.findViewById(R.id.search_clear).setOnClickListener(new SearchClearClickListener(this));
		view.findViewById(R.id.search_submit).setOnClickListener(new SearchSubmitClickListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load waits until the activity exists, because the show methods and the loaders
		// need getActivity.
		reload();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the app-detail result (code 10) triggers a top-list refresh, and it runs with no
		// delay.
		if (requestCode == 10) {
			refreshTop10(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		running = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		running = false;
	}

	@Override
	public void onDestroy() {
		// Callbacks are removed before super.onDestroy so no queued runnable runs on a destroyed
		// fragment.
		handler.removeCallbacks(blockInfoRunnable);
		handler.removeCallbacks(adRotateRunnable);
		super.onDestroy();
	}
}
