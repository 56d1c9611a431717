/*
 * Runs a keyword search from AppListActivity's search box. It hides the soft keyboard, then either
 * opens AppQueryListActivity with the text or shows a toast asking for a keyword.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class AppListSearchClickListener implements View.OnClickListener {
	final AppListActivity activity; 
	AppListSearchClickListener(AppListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm.isActive()){
			imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken() , 0);
		}
		String searchKeyword = activity.searchInput.getText().toString();
		// Only an empty string is rejected; whitespace-only text has a length above zero and is
		// sent as the query.
		if(searchKeyword.length() > 0) {
			Intent intent = new Intent(activity, AppQueryListActivity.class);
			intent.putExtra("queryStr", searchKeyword);
			// Request code 10 lets the list activity recognise this result when the query screen
			// returns.
			activity.startActivityForResult(intent, 10);
			// After the query screen is launched, the search icon's own click handler is fired
			// programmatically.
			activity.searchIcon.performClick();
		} else {
			SingleToastUtil.makeToast(activity, "请输入查询关键词！", Toast.LENGTH_LONG).show();
		}
	}
}
