/*
 * Returns the tapped group to the caller as RESULT_OK with the extras groupId and groupName, then
 * closes BillGroupActivity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.bill.GroupInfo;

class GroupItemClickListener implements View.OnClickListener {

	final BillGroupActivity activity;
	
	GroupItemClickListener(BillGroupActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The view's tag must be the GroupInfo for that row.
		GroupInfo selectedGroup = (GroupInfo) v.getTag();
		
		Bundle bundle1 = new Bundle();
		bundle1.putInt("groupId", selectedGroup.getId());
		bundle1.putString("groupName", selectedGroup.getName());
		Intent i1= new Intent();
		i1.putExtras(bundle1);
		// The result is set before finish, because finish is what delivers it.
		this.activity.setResult(Activity.RESULT_OK, i1);
		this.activity.finish();
	}
	
}
