/*
 * Shared tab click handler that reads the tapped view's Integer layout-id tag and selects tabs by
 * it.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.view.View;

class TabClickListener implements View.OnClickListener{
	final TabBar tabBar;
	
	TabClickListener(TabBar tabBar){
		this.tabBar = tabBar;
	}
	@Override
	public void onClick(View arg0){
		int tag = (Integer) arg0.getTag();
		tabBar.setItemSelectedByTag(tag);
	}
}
