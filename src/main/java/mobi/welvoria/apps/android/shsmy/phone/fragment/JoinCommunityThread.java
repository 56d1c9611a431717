/*
 * Runs the join request off the UI thread. It calls CommunityService.joinCommunity with the stored
 * community code and the user's name, then posts the result, possibly null, as message 0. The
 * handler applies the result on its own looper.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.JoinResultInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

/**
 * 执行用户加入社区的线程。
 */
class JoinCommunityThread extends Thread {
	
	final CommunityFragment communityFragment;
	
	final String communityCode;
	
	final UserInfo userInfo;
	
	final Handler resultHandler;
	
	
	JoinCommunityThread(CommunityFragment fragment, String code, UserInfo info, Handler handler) {
		this.communityFragment = fragment;
		this.communityCode = code;
		this.userInfo = info;
		this.resultHandler = handler;
	}
	
	@Override
	public void run() {
		
		CommunityService service = CommunityService.getInstance();

		// 向服务器发送要加入此社区的请求。
		JoinResultInfo result = service.joinCommunity(communityCode, userInfo.getUsername());
		
		// 向主线程发送报告，报告加入结果。
		Message message = new Message();
		message.what = 0;
		message.obj = result;
		// The handler's queue accepts messages from any thread, and delivery happens on the
		// handler's thread.
		resultHandler.sendMessage(message);
	}
}
