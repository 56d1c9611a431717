/*
 * Picks the unit list that matches BillCompanyActivity's type out of a what-0 result and shows it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.UnitList;

class CompanyListHandler extends Handler {

	final BillCompanyActivity activity;
	
	CompanyListHandler(BillCompanyActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {// Query unit result
			List<UnitList> list = (List<UnitList>)msg.obj;
			if (list != null) {
				try {
					// An empty list shows nothing.
					if (list.size() > 0) {
						for (int i=0; i<list.size(); i++) {
							// The first entry whose type equals the activity's type, ignoring
							// case, wins. With no match, units keeps its previous value, which is
							// still passed to showUnits. An entry with a null type throws here,
							// and the catch leaves nothing shown.
							if (list.get(i).getType().equalsIgnoreCase(this.activity.type)) {
								this.activity.units = list.get(i).getList();
								break;
							}
						}
						this.activity.showUnits(this.activity.units);
					}
				} catch (Exception e) {}
			}
		}
	}
	
}
