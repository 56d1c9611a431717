/*
 * Turns server error replies posted as Messages into toasts on the Looper's thread. Messages
 * tagged with the sender's messageWhat carry a ServerResponse, and its code picks the toast text;
 * some branches append the detail through the sender's prefixColon. For codes 1002, 1003 and 1004
 * it also clears the stored user info and opens LoginActivity. Messages with any other what value
 * are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class ServerErrorHandler extends Handler {
	
	/**
	 * Shared sender that supplies both the tag used to pick out error messages and the formatter
	 * for detail text.
	 */
	final MessageSender service;

	ServerErrorHandler(MessageSender service, Looper looper) {
		// Toasts and activity starts run on the thread of this looper, so the caller decides where
		// the error reactions happen.
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only messages whose what matches the sender's tag are handled, so other message kinds
		// sent to this handler are silently dropped.
		if(msg.what == service.messageWhat) {
			// The cast assumes the sender always puts a ServerResponse in obj; any other object
			// throws ClassCastException here.
			ServerResponse obj = (ServerResponse) msg.obj;			
			String code = obj.code;
			String detail = obj.detail;
			// Codes are compared as strings, ignoring case, so a null code throws
			// NullPointerException here. A code matching no branch falls through to the
			// unknown-error toast, for example "9999" shows that text plus the detail.
			if(code.equalsIgnoreCase("1001")) {
				//用户名/密码错误
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "用户名/密码错误", Toast.LENGTH_LONG).show();
			}else if(code.equalsIgnoreCase("1002")) {
				//APPKEY失效
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "APPKEY失效", Toast.LENGTH_LONG).show();
				// Codes 1002, 1003 and 1004 share this sequence: clear the stored user info first,
				// then open the login screen.
				UserSessionManager.getInstance().clearUserInfo();					
				Intent intent = new Intent(UserSessionManager.getInstance().getContext(), LoginActivity.class);
				// NEW_TASK lets startActivity work from a context that is not an Activity, as the
				// session manager's context may be.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// CLEAR_TOP finishes any activities above an existing LoginActivity in the task
				// instead of stacking a second one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				UserSessionManager.getInstance().getContext().startActivity(intent);
			}else if(code.equalsIgnoreCase("1003")) {
				//token失效
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "token失效", Toast.LENGTH_LONG).show();
				UserSessionManager.getInstance().clearUserInfo();	
				Intent intent = new Intent(UserSessionManager.getInstance().getContext(), LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				UserSessionManager.getInstance().getContext().startActivity(intent);
			}else if(code.equalsIgnoreCase("1004")) {
				//账户被锁定
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "账户被锁定" + service.prefixColon(detail), Toast.LENGTH_LONG).show();
				UserSessionManager.getInstance().clearUserInfo();	
				Intent intent = new Intent(UserSessionManager.getInstance().getContext(), LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				UserSessionManager.getInstance().getContext().startActivity(intent);
			}else if(code.equalsIgnoreCase("1005")) {
				//校验参数缺失
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "校验参数缺失" + service.prefixColon(detail), Toast.LENGTH_LONG).show();
			}else if(code.equalsIgnoreCase("1006")) {
				//校验参数格式错误
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "校验参数格式错误" + service.prefixColon(detail), Toast.LENGTH_LONG).show();
			}else if(code.equalsIgnoreCase("1006")) {
				//校验参数格式错误
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "校验参数格式错误" + service.prefixColon(detail), Toast.LENGTH_LONG).show();
			}else if(code.equalsIgnoreCase("2001")) {
				//服务器忙/响应超时
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "服务器忙/响应超时" + service.prefixColon(detail), Toast.LENGTH_LONG).show();
			}else if(code.equalsIgnoreCase("2002")) {
				//服务异常
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "服务异常" + service.prefixColon(detail), Toast.LENGTH_LONG).show();
			}else if(code.equalsIgnoreCase("3001")) {
				//操作失败
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "操作失败" + service.prefixColon(detail), Toast.LENGTH_LONG).show();
			}else if(code.equalsIgnoreCase("3002")) {
				//未授权操作
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "未授权操作" + service.prefixColon(detail), Toast.LENGTH_LONG).show();
			}else if(code.equalsIgnoreCase("3003")) {
				//操作已过期
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "操作已过期" + service.prefixColon(detail), Toast.LENGTH_LONG).show();
			}else if(code.equalsIgnoreCase("4001")) {
				//请求大小超出上限
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "请求大小超出上限", Toast.LENGTH_LONG).show();
			}else if(code.equalsIgnoreCase("4002")) {
				//请求重复提交
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "请求重复提交", Toast.LENGTH_LONG).show();
			}else if(code.equalsIgnoreCase("4003")) {
				//请求间隔过短
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "请求间隔过短", Toast.LENGTH_LONG).show();
			}else {
				//未知服务器错误
				SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), "未知服务器错误" + service.prefixColon(detail), Toast.LENGTH_LONG).show();
			}

		}
	}
	
}
