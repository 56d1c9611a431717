/*
 * Closes the search bar of AppListActivity. It hides the soft keyboard when the input method is
 * active, clears the search text and sets typeLayout to GONE, undoing what
 * SearchToggleClickListener shows.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

class CloseSearchClickListener implements View.OnClickListener {
	final AppListActivity activity; 
	CloseSearchClickListener(AppListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm.isActive()){
			imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken() , 0);
		}
		activity.searchInput.setText("");
		activity.typeLayout.setVisibility(LinearLayout.GONE);
	}
}
