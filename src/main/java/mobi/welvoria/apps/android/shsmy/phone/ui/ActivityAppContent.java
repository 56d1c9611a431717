/*
 * Detail screen for one app, named by the "appId" string extra. onCreate binds the layout's views,
 * sets up a three-tab bar and a list adapter that starts empty, and wires click and pre-draw
 * listeners, each built at field initialization around this activity. onStart either starts
 * AppInfoLoadTask while no AppInfo is held, or redraws the action button from the held AppInfo and
 * the set of installed packages. The button's label, background and actionState code depend on the
 * app's sign value, its isContains flag and whether its package is installed.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.welvoria.adapter.android.shsmy.po.AppCommentInfo;
import mobi.welvoria.adapter.android.shsmy.po.AppInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.adapater.AppListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.views.CommentDialog;
import mobi.welvoria.apps.android.shsmy.phone.views.CommentFormListener;
import mobi.welvoria.apps.android.shsmy.phone.views.OnTabItemClickListener;
import mobi.welvoria.apps.android.shsmy.phone.views.PullToRefreshListView;
import mobi.welvoria.apps.android.shsmy.phone.views.TabBar;

public class ActivityAppContent extends BaseActivity {

	private ImageView iconView;
	TextView nameView;
	TextView versionView;
	TextView sizeView;
	TextView dateView;
	TextView developerView;
	TextView descriptionView;
	TextView ratingView;
	Button actionButton;
	LinearLayout detailLayout;
	ImageView screenshotView;
	ProgressBar loadingBar;
	ProgressBar listLoadingBar;
	TextView authorView, categoryView;
	View divider;
	CommentDialog contentLoader = null;
	int pageIndex = 1;
	int pageCount = 0;
	int itemCount = 0;
	boolean hasMore = true;
	String searchKeyword = "";
	boolean firstLoad = true;
	/**
	 * Created in initViews; onStart dismisses it, ignoring any exception, before it redraws the
	 * action button.
	 */
	ProgressDialog progressDialog = null;
	ImageView badgeView;
	TextView sourceView, downloadsView, updatedView, permissionsView;

	LinearLayout headerLayout;
	LinearLayout infoLayout;
	LinearLayout ratingLayout;
	LinearLayout screenshotLayout;
	LinearLayout descriptionLayout;
	String appId;
	PullToRefreshListView appList;
	AppListAdapter appAdapter;
	LinearLayout footerLayout;
	private LinearLayout loadMoreLayout;
	LinearLayout tagLayout;
	LinearLayout commentLayout;
	HorizontalScrollView scrollView;
	int scrollPosition;

	/**
	 * Set by updateActionButton: "1" when the button offers removal from my apps, "2" when it
	 * offers adding, "3" for either install label; it stays "" until one of those cases matches.
	 */
	String actionState = "";
	/**
	 * Null until it is set outside the methods here; while it is null, every onStart starts
	 * another AppInfoLoadTask.
	 */
	AppInfo appInfo = null;
	String sortOrder = "0";
	private Button shareButton;
	private ArrayList<Integer> tabIds;
	private TabBar tabBar;
	/**
	 * These listeners are created before onCreate, when every view field is still null, so they
	 * can keep this activity but cannot read its views in their constructors.
	 */
	private View.OnClickListener shareClickListener = new ContentSwitchClickListener(
			this);
	private ViewTreeObserver.OnPreDrawListener preDrawListener = new ContentTruncateListener(
			this);
	private View.OnClickListener iconClickListener = new ActivityAppContentCloseListener(
			this);
	View.OnClickListener contentClickListener = new TextExpandClickListener(
			this);
	
	private View.OnClickListener tabClickListener = new AppContentClickListener(
			this);
	private View.OnClickListener layoutClickListener = new AppContentDialogListener(
			this);
	CommentFormListener tabSelectListener = new CommentFormValidator(this);
	private OnTabItemClickListener tabItemClickListener = new AppContentTabListener(
			this);

	/**
	 * Binds each view field from activity_app_content after creating the progress dialog. Several
	 * field names differ from their ids (ratingLayout is content_layout, screenshotLayout is
	 * list_layout, descriptionLayout is loading_layout, scrollView is action_bar, shareButton is
	 * download_button), so go by the id.
	 */
	private void initViews() {
		progressDialog = new ProgressDialog(ActivityAppContent.this);
		this.iconView = (ImageView) findViewById(R.id.icon);
		this.tabBar = (TabBar) findViewById(R.id.tab_bar);
		this.headerLayout = (LinearLayout) findViewById(R.id.header_layout);
		this.infoLayout = (LinearLayout) findViewById(R.id.info_layout);
		this.ratingLayout = (LinearLayout) findViewById(R.id.content_layout);
		this.screenshotLayout = (LinearLayout) findViewById(R.id.list_layout);
		this.descriptionLayout = (LinearLayout) findViewById(R.id.loading_layout);
		this.appList = (PullToRefreshListView) findViewById(R.id.app_list);
		this.footerLayout = (LinearLayout) findViewById(R.id.footer_layout);
		this.loadMoreLayout = (LinearLayout) findViewById(R.id.load_more_layout);
		this.nameView = (TextView) findViewById(R.id.name);
		this.ratingView = (TextView) findViewById(R.id.rating);

		this.sourceView = (TextView) findViewById(R.id.source);
		this.downloadsView = (TextView) findViewById(R.id.downloads);
		this.updatedView = (TextView) findViewById(R.id.updated);
		this.permissionsView = (TextView) findViewById(R.id.permissions);
		this.badgeView = (ImageView) findViewById(R.id.badge);
		this.versionView = (TextView) findViewById(R.id.version);
		this.sizeView = (TextView) findViewById(R.id.size);
		this.dateView = (TextView) findViewById(R.id.date);
		this.developerView = (TextView) findViewById(R.id.developer);
		this.descriptionView = (TextView) findViewById(R.id.description);
		this.actionButton = (Button) findViewById(R.id.app_action_button);
		this.detailLayout = (LinearLayout) findViewById(R.id.details_layout);
		this.screenshotView = (ImageView) findViewById(R.id.screenshot);
		this.loadingBar = (ProgressBar) findViewById(R.id.refreshing_bar);
		this.authorView = (TextView) findViewById(R.id.actionbar_title);
		this.categoryView = (TextView) findViewById(R.id.category_title);
		this.listLoadingBar = (ProgressBar) findViewById(R.id.json_loading_bar);
		this.scrollView = (HorizontalScrollView) findViewById(R.id.action_bar);
		this.tagLayout = (LinearLayout) findViewById(R.id.badge_layout);
		this.shareButton = (Button) findViewById(R.id.download_button);
		this.commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		this.divider = findViewById(R.id.divider);

	}

	/**
	 * Sign 1 ignores installation and switches between remove ("1") and add ("2") by isContains.
	 * Sign 2 checks the package first: if installed, it behaves like sign 1; if not, it always
	 * sets "3" with one of two install labels. Any other sign leaves the button and actionState
	 * unchanged. Example: sign 2, not installed, isContains true gives "安装应用" with the my-apps
	 * background and state "3".
	 */
	void updateActionButton(AppInfo appInfo) {
		if (appInfo.getSign() == 1) {
			if (appInfo.isContains()) {
				actionButton.setBackgroundResource(R.drawable.button_uninstall);
				actionButton.setText("从我的应用移除");
				actionState = "1";
			} else {
				actionButton.setBackgroundResource(R.drawable.button_my_apps);
				actionButton.setText("添加到我的应用");
				actionState = "2";

			}
		} else if (appInfo.getSign() == 2) {
			if (isPackageInstalled(appInfo.getPackagename())) {
				if (appInfo.isContains()) {
					actionButton
							.setBackgroundResource(R.drawable.button_uninstall);
					actionButton.setText("从我的应用移除");
					actionState = "1";
				} else {
					actionButton.setBackgroundResource(R.drawable.button_my_apps);
					actionButton.setText("添加到我的应用");
					actionState = "2";

				}
			} else {
				if (appInfo.isContains()) {
					actionButton.setBackgroundResource(R.drawable.button_my_apps);
					actionButton.setText("安装应用");
					actionState = "3";

				} else {
					actionButton.setBackgroundResource(R.drawable.button_my_apps);
					actionButton.setText("安装并添加到我的应用");
					actionState = "3";

				}
			}
		}
	}
	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not on the device, and
	 * that case maps to false; flags 0 asks for no extra package details.
	 */
	private boolean isPackageInstalled(String packagename) {
		boolean installed = false;
		PackageManager pm = getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(packagename, 0);
			if (packageInfo != null) {
				installed = true;
			} else {
				installed = false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * The three tab layouts are passed to the TabBar in order (tab1, tab2, tab3) after its item
	 * listener is set; setExceptionIndex(1) refers to the second of them.
	 */
	private void setupViews() {

		tabIds = new ArrayList<Integer>();
		tabIds.add(R.layout.tab1);
		tabIds.add(R.layout.tab2);
		tabIds.add(R.layout.tab3);
		tabBar.setOnItemClickListener(tabItemClickListener);
		tabBar.setTabs(tabIds);
		tabBar.setExceptionIndex(1);

		appAdapter = new AppListAdapter(ActivityAppContent.this,
				new ArrayList<AppCommentInfo>());

		appList.setAdapter(appAdapter);

		iconView.setOnClickListener(iconClickListener);
		loadMoreLayout.setOnClickListener(layoutClickListener);
		// Registered on the name view's tree observer, so preDrawListener runs before each draw
		// pass of the view tree for as long as it stays registered.
		nameView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
		actionButton.setOnClickListener(tabClickListener);
		shareButton.setOnClickListener(shareClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_content);
		initViews();
		setupViews();

		// Read after setup because the listeners keep the activity rather than the id; onStart,
		// the first code here that uses appId, runs after onCreate. A missing extra leaves it
		// null.
		appId = getIntent().getStringExtra("appId");

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The first start after creation always takes the else branch, because nothing here has
		// set appInfo yet.
		if (appInfo != null) {
			if (isPackageInstalled(appInfo.getPackagename())) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
				}
				updateActionButton(appInfo);
				// Installed but not contained: the button is first redrawn from the unchanged
				// appInfo, and then MyAppToggleTask runs with appId.
				if (!appInfo.isContains()) {
					new MyAppToggleTask(ActivityAppContent.this, appId)
							.execute();
				}
			} else {

				// Same dismiss and redraw as the installed branch, but without starting the toggle
				// task.
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
				}
				updateActionButton(appInfo);
			}
		} else {
			new AppInfoLoadTask(ActivityAppContent.this, appId).execute();
		}
	}
}
