/*
 * Opens the screen for the tapped entry of the fragment's affair grid. Position 8 starts
 * Sb_mycollection, and every other position starts Sb_matter_list with that row's subtitle as
 * "line". Both get the row's name as "title".
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_matter_list;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_mycollection;

/**
 * 处理点击第i个办事事项先显示第i组子事项。
 */
class AffairsItemClickListener implements AdapterView.OnItemClickListener {
	
	final GovernmentFragment1 fragment;
	
	
	AffairsItemClickListener(GovernmentFragment1 fragment) {
		this.fragment = fragment;
	}

	/**
	 * 开始执行某办事。
	 * */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent;
		// itemNames and itemSubtitles are indexed directly by position, so each must be at least
		// as long as the grid.
		if (position != 8) {
			intent = new Intent(fragment.context, Sb_matter_list.class);
			intent.putExtra("line", fragment.itemSubtitles[position]);
		}
		else {
			intent = new Intent(fragment.context, Sb_mycollection.class);
		}
		intent.putExtra("title",
				fragment.itemNames[position]);  //传递当前办事标题
		fragment.startActivity(intent);
	}
}
