/*
 * Applies the result that JoinCommunityThread posts, on the given looper. On status "200" it
 * closes the join dialog and stores county, code and name in UserInfo and the settings
 * preferences. It then starts a RefreshThread, updates the fragment's title, codes, joinStatus and
 * content, and asks the portal fragment to reload unread messages. Any other outcome, including a
 * null result, closes the dialog and shows a failure toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.JoinResultInfo;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * 加入社区后的回调函数。
 */
class JoinCommunityHandler extends Handler {
	
	/**
	 * 要保存县名。
	 */
	final String countyName;
	
	/**
	 * 要保存社区代码。
	 */
	final String societyCode;
	
	/**
	 * 要保存社区名称。
	 */
	final String societyName;
	
	final CommunityFragment communityFragment;
	
	final UserInfo userInfo;
	
	
	JoinCommunityHandler(CommunityFragment fragment, Looper looper, UserInfo info, String county, String code, String name) {
		super(looper);
		this.communityFragment = fragment;
		this.userInfo = info;
		this.countyName = county;
		this.societyCode = code;
		this.societyName = name;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		// Only what 0 is handled, which is the code JoinCommunityThread sends.
		case 0:
			// 获取服务器加入结果。
			JoinResultInfo result = (JoinResultInfo) msg.obj;
			
			// 加入成功。
			if (result != null && result.getStatus().equalsIgnoreCase("200")) {
				
				// dismiss对话框
				communityFragment.joinDialog.dismiss();
				
				// 把当前加入社区的县名称等保存到身份信息。
				userInfo.setCounty_name(countyName);
				userInfo.setSocietycode(societyCode);
				userInfo.setSociety(societyName);
				// save persists the updated UserInfo before the preferences copy is written.
				userInfo.save();
				
				SharedPreferences.Editor editor = UserSessionManager.getInstance().getSettingPrefs().edit();
				// The key is the user name plus "societycode", so user "u1" gives "u1societycode".
				// commit writes synchronously on this thread.
				editor.putString(userInfo.getUsername() + "societycode", societyCode);
				editor.commit();
				
				// 在另一个线程中重新载入用户基本信息。
				Thread thread = new RefreshThread(this);
				thread.start();
				
				// 社区刚被加入。
				communityFragment.joinStatus = "2";
				
				// 刷新社区标题。
				String title;
				// An empty county gives the bare title; otherwise the county name is put before
				// it.
				if (countyName.length() == 0) title = "智慧社区";
				else title = countyName + "智慧社区";
				communityFragment.communityCode = societyCode;
				communityFragment.titleView.setText(title);
				
				// 设置当前社区代码。
				communityFragment.currentCommunityCode = societyCode;
				
				// 刷新社区。
				communityFragment.refreshCommunity();
				
				// 要求重新读取消息
				MyPortalFragment portal = communityFragment.getActivity() == null ? null : (MyPortalFragment) communityFragment.getActivity().getSupportFragmentManager().findFragmentByTag("myPortalFragment");
				// The portal is looked up by tag "myPortalFragment". If it is absent or the
				// fragment is detached, no reload is requested.
				if (portal != null) {
					portal.loadUnreadMessages();
				}
			}
			else {
				// 解除对话框
				communityFragment.joinDialog.dismiss();
				
				// 网络或服务器异常。
				if (communityFragment.getActivity() != null) SingleToastUtil.makeToast(communityFragment.context, "加入社区失败，网络或服务器异常。", Toast.LENGTH_LONG).show();
			}
			
			break;
		}
	}
}
