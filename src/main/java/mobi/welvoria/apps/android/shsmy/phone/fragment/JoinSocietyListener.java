/*
 * On the dialog's positive button, loads the current user and starts a JoinCommunityThread for the
 * chosen code. Its handler carries the county, code and name.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.DialogInterface;
import android.os.Looper;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;

/**
 * “加入社区”对话框的确认处理：向服务器发送加入请求。
 */
class JoinSocietyListener implements DialogInterface.OnClickListener {

	final CommunityFragment fragment;
	final String county;
	final String name;
	final String code;

	JoinSocietyListener(CommunityFragment fragment, String county, String name, String code) {
		this.fragment = fragment;
		this.county = county;
		this.name = name;
		this.code = code;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserInfo info = UserSessionManager.getInstance().loadUserInfo();
		// Built on the main looper, so its messages are handled on the UI thread even though the
		// thread sends them from the background.
		JoinCommunityHandler handler = new JoinCommunityHandler(fragment, Looper.getMainLooper(), info, county, code, name);
		new JoinCommunityThread(fragment, code, info, handler).start();
	}
}
