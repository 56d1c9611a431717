/*
 * Opens Sb_expandable for the tapped hot affair, passing its affairstype and affairsname from the
 * fragment's hotAffairs list.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.apps.android.shsmy.phone.sb.po.HotAffairInfo;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_expandable;

/**
 * 打开所选的热门事项。
 */
class HotAffairClickListener implements AdapterView.OnItemClickListener {

	final GovernmentFragment1 fragment;
	
	
	HotAffairClickListener(GovernmentFragment1 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list is read at click time, so it must still match the adapter's rows for the
		// position to index the right entry.
		Intent intent = new Intent(fragment.context, Sb_expandable.class);
		intent.putExtra("affairstype",
				fragment.hotAffairs.get(position).getAffairstype());
		intent.putExtra("affairsname",
				fragment.hotAffairs.get(position).getAffairsname());
		fragment.startActivity(intent);
	}
}
