/*
 * Returns the first checked group of BillGroupActivity as RESULT_OK with groupId and groupName,
 * then closes the screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.bill.GroupInfo;

class GroupSelectListener implements View.OnClickListener {

	final BillGroupActivity activity;
	
	GroupSelectListener(BillGroupActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (this.activity.groups != null) {
			// Only the first checked group is returned; the break skips any later checked ones.
			for (int i=0; i<this.activity.groups.size(); i++) {
				if (this.activity.groups.get(i).isChecked()) {
					GroupInfo selectedGroup = this.activity.groups.get(i);
					Bundle bundle = new Bundle();
					bundle.putInt("groupId", selectedGroup.getId());
					bundle.putString("groupName", selectedGroup.getName());
					Intent i1= new Intent();
					i1.putExtras(bundle);
					this.activity.setResult(Activity.RESULT_OK, i1);
					break;
				}
			}
		}
		// This line runs whether or not a group was checked. With none checked, no result is set
		// here, so the caller gets whatever result the activity already had, RESULT_CANCELED by
		// default.
		this.activity.finish();
	}
	
}
