/*
 * Hands a tapped matter back to the caller, opens its detail screen, then closes the list.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class StreetItemClickListener implements AdapterView.OnItemClickListener {
	final StreetListHandler owner;
	
	StreetItemClickListener(final StreetListHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The intent carries the matter type and name at the tapped position, plus flag 1 and the
		// AFFAIR_SERVICE type. The same intent becomes this screen's RESULT_OK result and also
		// starts Sb_expandable with request code 1002 before finish, so the caller receives it on
		// return.
		Intent intent = new Intent(owner.owner, Sb_expandable.class);
		intent.putExtra("affairstype", owner.owner.matterTypes.get(position));
		intent.putExtra("affairsname", owner.owner.matterNames.get(position));
		Log.i("TAG111111", owner.owner.matterNames.get(position));
		intent.putExtra("flag",1);
		intent.putExtra("servicetype", "AFFAIR_SERVICE");
		owner.owner.setResult(Activity.RESULT_OK, intent);
		
		owner.owner.startActivityForResult(intent, 1002);
		owner.owner.finish();
		Log.i("street_affairstype", owner.owner.matterTypes.get(position));
	}
	
}
