/*
 * Shows whether the current user has joined a community and a letter-indexed list of SelectionItem
 * entries that can be searched, re-filtered from a header popup and jumped through with a side
 * index bar. onCreate loads the session user, then initViews binds widgets and join status, and
 * initList builds the sections, adapter and listeners, in that order because initList uses the
 * bound views. Helper listeners and tasks get this activity and share its members, sectionNames,
 * joinFilter and adapter fields. onStart reloads data on every start, and refreshSections rebuilds
 * the index and adapter from members.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SectionListRightTool;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionCallback;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionItem;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionListAdapter;

public class ChangeJionInCommunityActivity extends BaseActivity
{

	// 头部列表显示控制
	private TextView headerTitle;
	private TextView joinStatusText;
	private TextView societyNameText;
	private LinearLayout headerLayout;

	// 搜索控制
	EditText searchInput;
	private Button searchButton;

	ListView communityListView;
	PopupWindow popupMenu;

	LinearLayout emptyView;
	TextView emptyTipText;
	TextView listHeaderText;
	SectionListRightTool sideIndexBar;

	SelectionListAdapter memberAdapter;
	List<SelectionItem> members = new ArrayList<SelectionItem>(); // 成员数据
	private List<String> sectionNames = new ArrayList<String>();
	int pageNumber;
	Handler handler;
	DialogHelper dialogHelper;
	AlertDialog confirmDialog = null;
	InputMethodManager inputMethodManager;
	private UserInfo currentUser;

	// 市民加入社区过滤器
	String joinFilter = "0";

	private SelectionCallback selectionListener = new SelectionListenerImpl(this);

	private OnScrollListener scrollListener = new CommunityScrollListener(this);

	private OnClickListener headerClickListener = new HeaderClickListener(this);

	private OnClickListener searchClickListener = new SearchClickListener(this);

	private void initViews()
	{
		inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

		headerTitle = (TextView) findViewById(R.id.headerTile);
		// The title's parent is cast to LinearLayout, and showPopupMenu later casts that layout's
		// parent to RelativeLayout, so both casts depend on the layout nesting.
		headerLayout = (LinearLayout) headerTitle.getParent();
		searchInput = (EditText) findViewById(R.id.searchInput);
		searchButton = (Button) findViewById(R.id.searchButton);
		communityListView = (ListView) findViewById(R.id.communityList);
		emptyView = (LinearLayout) findViewById(R.id.emptyView);
		emptyTipText = (TextView) findViewById(R.id.emptyTipText);
		listHeaderText = (TextView) findViewById(R.id.currentSocietyText);
		sideIndexBar = (SectionListRightTool) findViewById(R.id.myscrollbar);
		this.joinStatusText = (TextView) findViewById(R.id.joinStatusText);
		this.societyNameText = (TextView) findViewById(R.id.societyNameText);

		// currentUser must already be loaded, which onCreate does before calling this; a null user
		// would throw here.
		if (currentUser.isIsjoin())
		{
			this.joinStatusText.setText("当前已加入社区: ");
			this.societyNameText.setText(currentUser.getSociety());
		} else
		{
			this.joinStatusText.setText("尚未加入社区");
			this.joinStatusText.setTextColor(getResources().getColor(R.color.red));
			// INVISIBLE rather than GONE keeps the name's space in the header row.
			this.societyNameText.setVisibility(View.INVISIBLE);
		}

		emptyView.setVisibility(View.GONE);
	}

	private void initList()
	{
		// The LinkedHashMap removes duplicate letters and keeps first-seen order: letters A, A, B,
		// A give sections [A, B].
		LinkedHashMap<String, Object> sections = new LinkedHashMap<String, Object>();
		for (int i = 0; i < this.members.size(); i++)
		{
			sections.put(this.members.get(i).getLetter(), null);
		}

		String[] keyArray = sections.keySet().toArray(new String[] {});
		// The same sectionNames list is cleared and refilled rather than replaced, so the list
		// object handed to the index bar stays the one this activity holds.
		this.sectionNames.clear();
		for (int i = 0; i < keyArray.length; i++)
		{
			this.sectionNames.add(keyArray[i]);
		}

		this.handler = new Handler();

		this.sideIndexBar.setSectionName(this.sectionNames);
		this.sideIndexBar.setOnTouchingLetterChangedListener(new SideIndexTouchListener(this));
		this.communityListView.setOnScrollListener(this.scrollListener);

		// The adapter wraps the members list itself, so later changes to that list reach the
		// adapter.
		this.memberAdapter = new SelectionListAdapter(this, this.members, this.selectionListener, this.communityListView);
		this.communityListView.setAdapter(this.memberAdapter);

		dialogHelper = new DialogHelper(this);

		this.headerLayout.setOnClickListener(this.headerClickListener);
		this.searchButton.setOnClickListener(this.searchClickListener);

		this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	// 显示弹出菜单
	final void showPopupMenu()
	{
		View contentView = LayoutInflater.from(this).inflate(R.layout.popup_menu, null);
		TextView showAll, showJoined;
		showAll = (TextView) contentView.findViewById(R.id.p_menu_viewall);
		showJoined = (TextView) contentView.findViewById(R.id.p_menu_viewjoined);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		final float density = metrics.density;

		// 设置PopupWindow的宽度和高度
		this.popupMenu = new PopupWindow(contentView, (int) (150 * density), (int) (80 * density));
		// A background drawable is set so that touches outside the popup can dismiss it.
		this.popupMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.popupMenu.setOutsideTouchable(true);
		this.popupMenu.setFocusable(true);
		this.popupMenu.setOnDismissListener(new PopupDismissListener(this));

		RelativeLayout rl = ((RelativeLayout) this.headerLayout.getParent());
		// Centres the popup under the header: a 720px-wide layout at density 2 gives a 300px popup
		// and an offset of (720 - 300) / 2 = 210.
		int buttonDistX = ((int) ((rl.getWidth() - 150 * density) / 2));
		this.popupMenu.showAsDropDown(rl, buttonDistX, 0);

		showAll.setOnClickListener(new PopupViewOneClickListener(this));
		showJoined.setOnClickListener(new PopupViewTwoClickListener(this));
	}

	// 刷新Section
	final void refreshSections()
	{
		LinkedHashMap<String, Object> sections = new LinkedHashMap<String, Object>();
		for (int i = 0; i < this.members.size(); i++)
		{
			sections.put(this.members.get(i).getLetter(), null);
		}

		String[] keyArray = sections.keySet().toArray(new String[] {});
		this.sectionNames.clear();
		for (int i = 0; i < keyArray.length; i++)
		{
			this.sectionNames.add(keyArray[i]);
		}

		this.sideIndexBar.setSectionName(this.sectionNames);
		this.sideIndexBar.setOnTouchingLetterChangedListener(new SideIndexTouchListener(this));

		this.memberAdapter = new SelectionListAdapter(this, this.members, this.selectionListener, this.communityListView);
		this.communityListView.setAdapter(this.memberAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_jioin_community);
		// 获取当前用户信息
		this.currentUser = UserSessionManager.getInstance().loadUserInfo();

		this.initViews();
		this.initList();

	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// onStart runs each time the activity becomes visible again, so the filter goes back to
		// "0" and the list reloads on every return.
		this.joinFilter = "0";
		new LoadJoinedCommunitiesTask(this).execute(null, joinFilter);
	}

}
