/*
 * Callback from TabBar with the chosen tab's view and its layout-id tag.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.view.View;

public interface OnTabItemClickListener{
	public void onItemClick(View view, int tag);
}
