/*
 * Lists the app market's apps by category. onCreate binds the views and listeners, hides the
 * search and category panels, shows the loading view and starts AppTypeLoadThread, whose results
 * come back through AppListHandler. Choosing a category, or coming back from the content or query
 * screen with an action, reloads page 1 through loadAppList. Scrolling to the end of the list
 * starts AppInfoLoadThread for the next page.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AppTypeInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.adapater.AppInfoAdapter;
import mobi.welvoria.apps.android.shsmy.phone.adapater.AppTypeAdapter;

/**
 * 应用市场全部应用：按类别列出应用，可按使用次数、上线日期排序，可搜索。
 * appAdapter lists the categories (typeList), typeAdapter the apps of the chosen category (appList).
 */
public class AppListActivity extends BaseActivity implements OnScrollListener {

	EditText searchInput;
	ImageView searchIcon;
	LinearLayout typeLayout;
	LinearLayout typeSwitcherLayout;
	ImageView typeIcon;
	ImageView usedSortIcon, countSortIcon, nameSortIcon;
	TextView usedSortText, countSortText, nameSortText;
	ListView typeList;
	ListView appList;
	TextView titleView;
	LinearLayout loadingLayout;
	LinearLayout footerLayout;

	List<AppTypeInfo> appTypes;
	AppTypeAdapter appAdapter;
	AppInfoAdapter typeAdapter;

	View.OnClickListener itemClickListener = new AppItemClickListener(this);
	View.OnClickListener footerClickListener = new TagClickListener(this);

	/**
	 * Made when the activity is constructed on the main thread, so its messages are handled on the
	 * UI thread.
	 */
	Handler handler = new AppListHandler(this);

	/**
	 * pageIndex goes back to 1 whenever the category or the data changes; onScroll compares
	 * lastLoadedPage with totalCount to decide whether another page exists, and sortOrder is sent
	 * with each page request.
	 */
	int pageIndex = 1;
	int selectedTypeId;
	String sortOrder = "usedcount";
	boolean hasMore = false;
	boolean initialized = false;
	int lastLoadedPage = 0;
	int totalCount = 0;
	/**
	 * onScroll sets this so that repeated scroll events start only one next-page load.
	 */
	boolean loadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applist);

		titleView = (TextView) findViewById(R.id.applist_title);
		typeIcon = (ImageView) findViewById(R.id.applist_type_icon);
		searchInput = (EditText) findViewById(R.id.applist_search_input);
		searchIcon = (ImageView) findViewById(R.id.applist_search_close);
		typeLayout = (LinearLayout) findViewById(R.id.applist_search_layout);
		typeSwitcherLayout = (LinearLayout) findViewById(R.id.applist_type_panel);
		typeList = (ListView) findViewById(R.id.applist_type_list);
		appList = (ListView) findViewById(R.id.applist_app_list);
		loadingLayout = (LinearLayout) findViewById(R.id.progress_wrap);
		usedSortIcon = (ImageView) findViewById(R.id.applist_sort_used_icon);
		countSortIcon = (ImageView) findViewById(R.id.applist_sort_date_icon);
		nameSortIcon = (ImageView) findViewById(R.id.applist_sort_name_icon);
		usedSortText = (TextView) findViewById(R.id.applist_sort_used_text);
		countSortText = (TextView) findViewById(R.id.applist_sort_date_text);
		nameSortText = (TextView) findViewById(R.id.applist_sort_name_text);

		// The footer is added in onCreate, before the list gets any adapter, as older platform
		// versions require for footers; it stays hidden until a next page loads.
		View footerView = LayoutInflater.from(this).inflate(R.layout.load_more, null);
		footerLayout = (LinearLayout) footerView.findViewById(R.id.load_more_wrap);
		footerLayout.setVisibility(View.GONE);
		appList.addFooterView(footerView);
		appList.setOnScrollListener(this);

		findViewById(R.id.applist_back).setOnClickListener(new AppListBackClickListener(this));
		findViewById(R.id.applist_type_toggle).setOnClickListener(new TogglePanelClickListener(this));
		findViewById(R.id.applist_type_hide).setOnClickListener(new HidePanelClickListener(this));
		findViewById(R.id.applist_search).setOnClickListener(new SearchToggleClickListener(this));
		findViewById(R.id.applist_search_clear).setOnClickListener(new ClearSearchTextClickListener(this));
		findViewById(R.id.applist_search_submit).setOnClickListener(new AppListSearchClickListener(this));
		searchIcon.setOnClickListener(new CloseSearchClickListener(this));
		findViewById(R.id.applist_sort_used).setOnClickListener(new UsedCountSortListener(this));
		findViewById(R.id.applist_sort_date).setOnClickListener(new OnlineDateSortListener(this));
		findViewById(R.id.applist_sort_name).setOnClickListener(new OnlineDateFilterListener(this));

		// Both panels start hidden, and the loading view shows until the category load answers.
		typeLayout.setVisibility(View.GONE);
		typeSwitcherLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		new AppTypeLoadThread(this).start();
	}

	/**
	 * 加载某类别的一页应用
	 */
	final void loadAppList(int page, int typeId, String sort) {
		loadingLayout.setVisibility(View.VISIBLE);
		new AppPageLoadThread(this, page, typeId, sort).start();
	}

	/**
	 * 选择类别
	 */
	final void selectAppType(AppTypeInfo type) {
		// Closes the category panel and turns its arrow down, then loads page 1 of the new
		// category with the current sort.
		typeSwitcherLayout.setVisibility(View.GONE);
		typeIcon.setImageResource(R.drawable.img_type_down);
		titleView.setText(type.getName());
		selectedTypeId = type.getId();
		pageIndex = 1;
		loadAppList(pageIndex, selectedTypeId, sortOrder);
	}

	/**
	 * 打开应用内容页
	 */
	final void openAppContent(String id) {
		Intent intent = new Intent(this, ActivityAppContent.class);
		intent.putExtra("appId", id);
		// Request code 10 is also used by the search screen, so onActivityResult handles both
		// returns the same way.
		startActivityForResult(intent, 10);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result with action true reloads page 1 and passes action true on to this
		// screen's own caller, so the change also reaches that caller.
		if (resultCode == RESULT_OK && requestCode == 10 && data != null && data.getBooleanExtra("action", false)) {
			pageIndex = 1;
			loadAppList(pageIndex, selectedTypeId, sortOrder);
			Intent fowardIntent = new Intent();
			fowardIntent.putExtra("action", true);
			setResult(RESULT_OK, fowardIntent);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 滚动到底部且还有未加载的应用时加载下一页
		if (typeAdapter != null && !loadingMore && totalItemCount > 1
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& lastLoadedPage < totalCount) {
			// A load starts only if an app adapter exists, no load is running, the list holds more
			// than the footer, the last row is visible and lastLoadedPage is below totalCount;
			// e.g. with 20 apps plus the footer, totalItemCount is 21, and first visible row 13
			// with 8 rows visible gives 21 >= 21.
			loadingMore = true;
			footerLayout.setVisibility(View.VISIBLE);
			new AppInfoLoadThread(this).start();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
