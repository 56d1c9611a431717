/*
 * Switches the street matter list to the tapped category and reloads it.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;
import android.widget.AdapterView;

// 事项分类点击事件
class StreetCategoryClickListener implements AdapterView.OnItemClickListener {
	final Sb_street_matter_list owner;
	
	StreetCategoryClickListener(Sb_street_matter_list owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// currentType is set before the background load starts, so that load can see the new
		// category; the adapter is invalidated so the highlighted row redraws.
		owner.currentType = owner.types[position];
		owner.adapter.setSelectedIndex(position);
		owner.adapter.notifyDataSetInvalidated();
		owner.showProgress();
		new Thread(owner.loadRunnable).start();
	}
	
}
