/*
 * Turns a spinner position into the matching key of the owner's timeOptions map and stores it as
 * selectedTime.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.Iterator;

import mobi.welvoria.apps.android.shsmy.phone.tools.LogUtil;

class KeySelectListener implements AdapterView.OnItemSelectedListener {
	final Sb_mycollection_det owner;
	
	KeySelectListener(final Sb_mycollection_det owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// With no options the previous selectedTime is kept.
		if (owner.timeOptions.size() <= 0)
			return;
		// 取第 position 个 key 作为预约时间
		Iterator<String> ir = owner.timeOptions.keySet().iterator();
		String key = "";
		// The iterator is advanced position + 1 times, so position 2 yields the third key; past
		// the end the last key read stays, and the result follows the map's own key order.
		for (int k = 0; k < position+1; k++) {
			if (ir.hasNext())
				key = ir.next();
			LogUtil.log("key=" + key);
		}
		owner.selectedTime = key;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
}
