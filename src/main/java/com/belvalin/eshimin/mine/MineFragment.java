/*
 * Builds the mine page from the session's UserInfo. showUser draws the name, avatar and two grid
 * cells, and runs again on each UPDATE_USERINFO broadcast while the view exists. The list has a
 * profile row and a settings row around a separator. Settings is opened for a result, so that a
 * logout reported back starts the login screen and ends the host activity.
 */
package com.belvalin.eshimin.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.eshimin.adapter.MineGrideAdapter;
import com.belvalin.eshimin.adapter.MineListAdapter;
import com.belvalin.eshimin.base.BaseFragment;
import com.belvalin.eshimin.bean.MineGridViewInfo;
import com.belvalin.eshimin.bean.MineInfo;
import com.belvalin.eshimin.staticvalue.BroadcastActionName;

import java.util.ArrayList;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

/**
 * The eshimin mine page: the user's avatar and name, the score and real-name cells, and the rows
 * that open the profile (MineInfoActivity) and the settings (SettingActivity).
 */
public class MineFragment extends BaseFragment {

	/**
	 * Request code that lets onActivityResult tell the settings screen's answer apart from others.
	 */
	private static final int REQUEST_SETTING = 600;
	private ImageView circularimage_mine;
	private TextView textview_username;
	private GridView gridView_mine;
	private BroadcastReceiver mUserInfoReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.e_fragment_mine, container, false);
		circularimage_mine = (ImageView) view.findViewById(R.id.circularimage_mine);
		textview_username = (TextView) view.findViewById(R.id.textview_username);
		gridView_mine = (GridView) view.findViewById(R.id.gridView_mine);
		// Tapping the header opens the same profile screen as the 个人资料 row.
		view.findViewById(R.id.relativeLayout_header).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, MineInfoActivity.class));
			}
		});
		final MineListAdapter listAdapter = new MineListAdapter(mContext, new ArrayList<MineInfo>());
		listAdapter.add(new MineInfo("个人资料", "", R.drawable.find_icon_msg));
		listAdapter.addSeparatorItem(new MineInfo("", "", 0));
		listAdapter.add(new MineInfo("设置", "", R.drawable.find_icon_service));
		ListView listView_mine = (ListView) view.findViewById(R.id.listView_mine);
		listView_mine.setAdapter(listAdapter);
		listView_mine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Rows are told apart by their title text, so a row's label must match the strings
				// tested here; the separator's empty title matches neither and does nothing.
				String title = listAdapter.getItem(position).getTitle();
				if (title.equals("个人资料")) {
					startActivity(new Intent(mContext, MineInfoActivity.class));
				} else if (title.equals("设置")) {
					startActivityForResult(new Intent(mContext, SettingActivity.class), REQUEST_SETTING);
				}
			}
		});
		mUserInfoReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				showUser();
			}
		};
		// The receiver redraws the header and cells from fresh session data whenever the user info
		// changes; it is removed in onDestroyView.
		mContext.registerReceiver(mUserInfoReceiver, new IntentFilter(BroadcastActionName.UPDATE_USERINFO));
		showUser();
		return view;
	}

	@Override
	public void onDestroyView() {
		mContext.unregisterReceiver(mUserInfoReceiver);
		super.onDestroyView();
	}

	/** SettingActivity answers RESULT_OK after a logout: back to the login screen. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_SETTING && resultCode == Activity.RESULT_OK) {
			Intent login = new Intent(mContext, LoginActivity.class);
			// CLEAR_TOP removes activities above an existing login screen in its task, and
			// finishing the host keeps the back key from returning to the logged-out main screen.
			login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(login);
			getActivity().finish();
		}
	}

	final void showUser() {
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		String nickName = userInfo.getNickName();
		// A null or empty nickname falls back to the username.
		textview_username.setText(nickName == null || nickName.length() == 0 ? userInfo.getUsername() : nickName);
		ImageCacheUtils.loadImageAsync(mContext, circularimage_mine, userInfo.getHeadpic());
		// The verify text becomes the real-name cell's status; null or non-numeric text, e.g.
		// "abc", throws inside the try and leaves 0.
		int status = 0;
		try {
			status = Integer.parseInt(userInfo.getVerify());
		} catch (Exception e) {
		}
		ArrayList<MineGridViewInfo> cells = new ArrayList<MineGridViewInfo>();
		// The score cell always passes 0 as its last argument; only the real-name cell carries the
		// parsed status.
		cells.add(new MineGridViewInfo(11, R.drawable.find_icon_service, "积分", userInfo.getJifen(), 0));
		cells.add(new MineGridViewInfo(33, R.drawable.find_icon_question, "实名认证", "", status));
		gridView_mine.setAdapter(new MineGrideAdapter(mContext, cells));
	}
}
