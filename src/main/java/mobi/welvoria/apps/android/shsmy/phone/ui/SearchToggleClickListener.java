/*
 * Opens the search bar of AppListActivity. If the type switcher is showing, it collapses it and
 * resets its arrow icon. It then reveals typeLayout, focuses the input and starts
 * SearchToggleRunnable on a new thread with this listener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import android.widget.LinearLayout;
import mobi.welvoria.apps.android.shsmy.phone.R;

class SearchToggleClickListener implements View.OnClickListener {
	final AppListActivity activity; 
	SearchToggleClickListener(AppListActivity activity) {
		this.activity = activity;
	}
	@Override	// 搜索
	public void onClick(View v) {
		if(activity.typeSwitcherLayout.getVisibility() == LinearLayout.VISIBLE) {
			activity.typeSwitcherLayout.setVisibility(LinearLayout.GONE);
			activity.typeIcon.setImageResource(R.drawable.img_type_down);
		}
		activity.typeLayout.setVisibility(LinearLayout.VISIBLE);
		activity.searchInput.requestFocus();
		new Thread(new SearchToggleRunnable(this)).start();
	}
}
