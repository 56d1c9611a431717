/*
 * Runs the join-a-community flow for the selection screen. showJoinDialog stores the chosen
 * county, name and code and shows a confirm dialog with this object as its button listener. The
 * positive button starts JoinCommunityThread with this object as its target. handleMessage then
 * saves the choice to the user record and settings and closes the activity. The three fields carry
 * the choice between these steps, so showJoinDialog must run before a click or reply uses them.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.JoinResultInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * Asks to confirm the chosen community, sends the join request on JoinCommunityThread and handles
 * its reply (what == 0) on the main thread.
 */
class DialogHelper extends Handler implements DialogInterface.OnClickListener {
	final ChangeJionInCommunityActivity activity;
	String countyName;
	String communityName;
	String communityCode;

	DialogHelper(ChangeJionInCommunityActivity activity) {
		// Bound to the main looper so handleMessage runs on the UI thread, even though
		// JoinCommunityThread sends from its own thread.
		super(activity.getMainLooper());
		this.activity = activity;
	}

	final void showJoinDialog(String countyName, String communityName, String communityCode) {
		if (communityCode == null || communityCode.length() == 0) {
			return;
		}
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		// If the user has already joined this same code (compared case-insensitively), there is
		// nothing to do, so no dialog is shown.
		if (userInfo != null && userInfo.isIsjoin() && communityCode.equalsIgnoreCase(userInfo.getSocietycode())) {
			SingleToastUtil.makeToast(this.activity, "当前加入的就是该社区。", Toast.LENGTH_LONG).show();
			return;
		}
		this.countyName = countyName;
		this.communityName = communityName;
		this.communityCode = communityCode;
		this.activity.confirmDialog = new AlertDialog.Builder(this.activity).setTitle("社区选择").setMessage(communityName)
				.setPositiveButton("加入", this).setNegativeButton("取消", this).create();
		this.activity.confirmDialog.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		// Cancel, or no logged-in user, only closes the dialog and sends nothing.
		if (which != DialogInterface.BUTTON_POSITIVE || userInfo == null) {
			dialog.dismiss();
			return;
		}
		new JoinCommunityThread(this.activity, this.communityCode, userInfo, this).start();
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		this.activity.confirmDialog.dismiss();
		JoinResultInfo result = (JoinResultInfo) msg.obj;
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		// A missing result, any status other than "200", or a user gone since the click all count
		// as failure and keep the activity open.
		if (result == null || !"200".equalsIgnoreCase(result.getStatus()) || userInfo == null) {
			SingleToastUtil.makeToast(this.activity, "加入社区失败，网络或服务器异常。", Toast.LENGTH_LONG).show();
			return;
		}
		// 保存当前用户选择的社区信息
		userInfo.setCounty_name(this.countyName);
		userInfo.setSocietycode(this.communityCode);
		userInfo.setSociety(this.communityName);
		userInfo.save();
		UserSessionManager.getInstance().getSettingPrefs().edit()
				.putString(userInfo.getUsername() + "societycode", this.communityCode).commit();
		this.activity.finish();
	}
}
