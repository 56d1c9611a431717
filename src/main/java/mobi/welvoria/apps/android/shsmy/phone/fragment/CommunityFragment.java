/*
 * Runs the community tab. It reads the user's community code in onCreate, shows that community's
 * cached base info, notices and agencies, and then starts four threads that fetch them and the
 * recommendation list from the server. Three codes are kept: communityCode is the joined
 * community, currentCommunityCode the one on screen, and societyCode the one being loaded, which
 * refreshCommunity copies from currentCommunityCode. When there is no code yet, onActivityCreated
 * opens the community picker under request 1000. The picker's result sets the shown community, the
 * join status and the title, and it broadcasts the join type. Only status "2" makes the picked
 * code the joined communityCode.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityBaseInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityNoticeInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityRecommendationInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityTopAgencyInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.adapater.AgencyListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.adapater.NoticeListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.adapater.RecommendationAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;
import mobi.welvoria.apps.android.shsmy.phone.ui.CommunityNoticeDetailActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CommunitySelectActivity;

/**
 * 社区tab：所在社区的基本资料、公告、服务机构和推荐服务，以及搜索、选择社区与预约办事。
 */
public class CommunityFragment extends BaseFragment {

	Context context;

	/** 推荐列表的handler（RecommendationLoader）。 */
	Handler handler = new CommunityRecommendationHandler(this);

	/** 基本资料、公告、服务机构载入后的handler。 */
	Handler refreshHandler = new CommunityRefreshHandler(this);

	/** 正在载入的社区代码。 */
	String societyCode;

	/** 当前显示的社区代码。 */
	String currentCommunityCode;

	/** 已加入的社区代码。 */
	String communityCode;

	/**
	 * Used as the prefix of the settings key for a saved community code. For example, user abc
	 * reads the key abcsocietycode.
	 */
	String username;

	/** 载入服务机构时带的用户名。 */
	String agencyFilter;

	CommunityBaseInfo baseInfo;
	CommunityNoticeInfo noticeInfo;
	CommunityTopAgencyInfo topAgencyInfo;

	ArrayList<CommunityRecommendationInfo> recommendationList = new ArrayList<CommunityRecommendationInfo>();
	RecommendationAdapter recommendationAdapter;
	AgencyListAdapter agencyAdapter;
	NoticeListAdapter noticeAdapter;

	TextView communityNameText;
	TextView communityTelText;
	TextView titleView;
	EditText searchEdit;
	InputMethodManager inputMethodManager;
	AlertDialog joinDialog;

	/** "0"取消，"1"只查看，"2"已加入。 */
	String joinStatus = "0";

	/**
	 * Loaded once in onCreate, and onCreateView reuses it for the appointment listener and the
	 * title.
	 */
	private UserInfo userInfo;

	/**
	 * 显示社区资料。空的结果不改变已显示的内容。
	 */
	void showCommunityInfo(CommunityTopAgencyInfo top, CommunityBaseInfo base, CommunityNoticeInfo notice) {
		// Loader results can come back after the fragment is detached, when these views are no
		// longer shown.
		if (getActivity() == null) {
			return;
		}
		// Each part is checked on its own, so a partial answer updates only what it carries. For
		// example, base with null data plus notice with data updates just the notices.
		if (base != null && base.getData() != null) {
			communityNameText.setText(base.getData().getName());
			communityTelText.setText(base.getData().getTel());
		}
		if (notice != null && notice.getData() != null) {
			noticeAdapter.setItems(notice.getData());
		}
		if (top != null && top.getData() != null) {
			agencyAdapter.setItems(top.getData());
		}
	}

	/**
	 * 弹出“加入社区”对话框。
	 */
	void showSocietyDialog(String county, String name, String code) {
		// The name appears only in the message, while county and code reach only the join
		// listener.
		joinDialog = new AlertDialog.Builder(getActivity())
				.setTitle("加入社区")
				.setMessage("是否加入" + name + "？")
				.setPositiveButton("加入", new JoinSocietyListener(this, county, name, code))
				.setNegativeButton("取消", new CancelJoinListener(this))
				.create();
		joinDialog.show();
	}

	/**
	 * 显示当前社区的缓存资料，再从服务器刷新。
	 */
	void reloadCommunity() {
		// Cached data is shown first, synchronously, and refreshCommunity then starts the network
		// threads.
		CommunityService service = CommunityService.getInstance();
		String code = currentCommunityCode;
		showCommunityInfo(service.getCachedTopAgency(code), service.getCachedBaseInfo(code), service.getCachedNoticeInfo(code));
		refreshCommunity();
	}

	/**
	 * 从服务器载入当前社区的资料和推荐列表。
	 */
	void refreshCommunity() {
		// This is set before any thread starts, so it names the community this round of loading is
		// for.
		societyCode = currentCommunityCode;
		// The three detail loaders share refreshHandler, while RecommendationLoader receives the
		// code as an argument instead.
		new Thread(new CommunityLoadRunnable(this, refreshHandler)).start();
		new Thread(new CommunityLoadTypeRunnable(this, refreshHandler)).start();
		new Thread(new CommunityLoadListRunnable(this, refreshHandler)).start();
		new Thread(new RecommendationLoader(this, currentCommunityCode)).start();
	}

	/**
	 * 打开社区公告。
	 */
	void openNotice(String id) {
		// Only the notice id is passed, and the detail screen is started without a result.
		Intent intent = new Intent(getActivity(), CommunityNoticeDetailActivity.class);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	private void setTitle(String county) {
		// A null or empty county gives the bare title, and otherwise the county name is put in
		// front.
		if (county == null || county.length() == 0) titleView.setText("智慧社区");
		else titleView.setText(county + "智慧社区");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		userInfo = UserSessionManager.getInstance().loadUserInfo();
		username = userInfo.getUsername();
		agencyFilter = username;
		// The profile's code wins. Only when it is null or empty is the saved per-user setting
		// read, with an empty string as the default.
		communityCode = userInfo.getSocietycode();
		if (communityCode == null || communityCode.length() == 0) {
			communityCode = UserSessionManager.getInstance().getSettingPrefs().getString(username + "societycode", "");
		}
		// At the start, the shown, loading and joined codes are all the same.
		currentCommunityCode = communityCode;
		societyCode = communityCode;
		// A joined user starts with status "2", and otherwise the default "0" stays.
		if (userInfo.isIsjoin()) {
			joinStatus = "2";
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_community_in, container, false);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		titleView = (TextView) view.findViewById(R.id.title);
		communityNameText = (TextView) view.findViewById(R.id.txtv_community_name);
		communityTelText = (TextView) view.findViewById(R.id.txtv_community_tel);
		searchEdit = (EditText) view.findViewById(R.id.edtTxtCommunitySearchKey);
		view.findViewById(R.id.mulu).setOnClickListener(new CommunitySelectClickListener(this));
		view.findViewById(R.id.btn_search).setOnClickListener(new CommunitySearchClickListener(this));
		view.findViewById(R.id.imgBtnCancel).setOnClickListener(new CommunityClearSearchClickListener(this));
		view.findViewById(R.id.btn_appointment).setOnClickListener(new AppointmentClickListener(this, userInfo));
		view.findViewById(R.id.rlayout_recommendation).setOnClickListener(new RecommendationClickListener(this));

		ListView noticeList = (ListView) view.findViewById(R.id.lstCommunityNotice);
		// The adapters start with no items, and showCommunityInfo fills them.
		noticeAdapter = new NoticeListAdapter(getActivity(), null);
		noticeAdapter.setItemClickListener(new NoticeClickListener(this));
		noticeList.setAdapter(noticeAdapter);

		GridView agencyGrid = (GridView) view.findViewById(R.id.grdvCommunityTopAgency);
		agencyAdapter = new AgencyListAdapter(getActivity(), null);
		agencyGrid.setAdapter(agencyAdapter);
		agencyGrid.setOnItemClickListener(new CommunityProviderItemClickListener(this));

		GridView recommendationGrid = (GridView) view.findViewById(R.id.gridView_recommedation);
		recommendationAdapter = new RecommendationAdapter(getActivity(), recommendationList);
		recommendationGrid.setAdapter(recommendationAdapter);

		// The title comes from the profile's county, and a picked community replaces it in
		// onActivityResult.
		setTitle(userInfo.getCounty_name());
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A null or empty code means no community has been chosen yet, so the picker opens instead
		// of a load.
		if (currentCommunityCode == null || currentCommunityCode.length() == 0) {
			// 尚未选择社区，先选择社区。
			Intent intent = new Intent(getActivity(), CommunitySelectActivity.class);
			intent.putExtra("showView", true);
			startActivityForResult(intent, 1000);
		} else {
			reloadCommunity();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result carrying data is handled. Cancelling the picker leaves the current
		// community, status and title as they were.
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
			joinStatus = data.getStringExtra("joinType");
			String code = data.getStringExtra("communityCode");
			setTitle(data.getStringExtra("countyName"));
			// The constant goes first, so a null joinType extra simply fails the check. Only a
			// joined community ("2") becomes communityCode, while viewing ("1") changes just the
			// shown community.
			if ("2".equals(joinStatus)) {
				communityCode = code;
			}
			currentCommunityCode = code;
			reloadCommunity();
			// The joinType extra uses the key that JoinTypeReceiver reads into loginType.
			Intent intent = new Intent("CommunityJoinType");
			intent.putExtra("joinType", joinStatus);
			getActivity().sendBroadcast(intent);
		}
	}
}
