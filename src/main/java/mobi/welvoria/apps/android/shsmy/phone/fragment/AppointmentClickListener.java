/*
 * Starts Sb_appointment from the community fragment's context and hands over the user name from
 * the UserInfo given at construction. The name is read at click time, so later changes to that
 * object are seen.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_appointment;

/**
 * 预约办事处理函数。
 */
class AppointmentClickListener implements View.OnClickListener {
	
	final CommunityFragment fragment;
	
	final UserInfo userInfo;
	
	
	AppointmentClickListener(CommunityFragment fragment, UserInfo info) {
		this.fragment = fragment;
		this.userInfo = info;
	}

	@Override
	public void onClick(View v) {
		// 弹出预约办事。
		Intent intent = new Intent(fragment.context, Sb_appointment.class);
		intent.putExtra("username", userInfo.getUsername());  //传递用户名到预约办事页面。
		fragment.startActivity(intent);
	}
}
